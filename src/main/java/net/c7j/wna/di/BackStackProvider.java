/*
 * Supplies BackStack instances through the javax.inject Provider interface. It keeps the
 * DataModule it was built with only to null-check it on each call.
 */
package net.c7j.wna.di;

import java.util.Objects;

import javax.inject.Provider;

import net.c7j.wna.mvp.base.BackStack;

public final class BackStackProvider
    implements Provider<BackStack>
{
    private final DataModule module;

    public BackStackProvider(DataModule module) {
        this.module = module;
    }

    /**
     * Each call of this method returns a new BackStack; the module is only null-checked.
     */
    @Override public BackStack get() {
        Objects.requireNonNull(module);
        return new BackStack();
    }
}
