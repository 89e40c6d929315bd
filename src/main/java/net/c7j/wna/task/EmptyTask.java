package net.c7j.wna.task;

import d.a.a0.a_2;

/**
 * Action that does nothing.
 */
public final class EmptyTask
        implements a_2 {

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
