package net.c7j.wna.task;

import io.reactivex.functions.Action;

/**
 * Action that does nothing.
 */
public final class NoopTask
        implements Action {

    /** Shared instance */
    public static final NoopTask INSTANCE = new NoopTask();

    /**
     * Default constructor
     */
    private NoopTask() {
    }

    /**
     * Stateless, so the single shared instance can be reused everywhere.
     */
    @Override
    public final void run() {
    }

}
