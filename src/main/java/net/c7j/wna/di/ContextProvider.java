/*
 * Returns AppModule's Context, throwing NullPointerException rather than passing null on, so a
 * null Context fails at the first get() instead of deeper inside Room.
 */
package net.c7j.wna.di;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider
    implements Provider<Context>
{
    private final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override public Context get() {
        Context provided = this.module.provideContext();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
