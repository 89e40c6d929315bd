/*
 * Stateless Action whose run does nothing; INSTANCE is shared wherever an Action is required.
 */
package net.c7j.wna.task;

import io.reactivex.functions.Action;

/**
 * Action that does nothing.
 */
public final class NoopTaskTwo
        implements Action {

    public static final NoopTaskTwo INSTANCE = new NoopTaskTwo();

    /**
     * Default constructor
     */
    private NoopTaskTwo() {
    }

    @Override
    public final void run() {
    }

}
