package net.c7j.wna.task;

import d.a.a0.a_2;

/**
 * Action that does nothing.
 */
public final class NoopTask
        implements a_2 {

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
