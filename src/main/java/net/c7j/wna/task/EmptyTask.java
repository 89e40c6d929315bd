package net.c7j.wna.task;

import io.reactivex.functions.Action;

/**
 * Action that does nothing.
 */
public final class EmptyTask
        implements Action {

    /** Shared instance */
    public static final EmptyTask INSTANCE = new EmptyTask();

    /**
     * Default constructor
     */
    private EmptyTask() {
    }

    /**
     * Passed where an action is required but nothing should run.
     */
    @Override
    public final void run() {
    }

}
