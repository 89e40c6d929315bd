package net.c7j.wna.task;

import d.a.a0.a_2;

/**
 * Action that does nothing.
 */
public final class NoopTaskTwo
        implements a_2 {

    /**
     * Shared stateless instance; the private constructor prevents any other instance.
     */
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
