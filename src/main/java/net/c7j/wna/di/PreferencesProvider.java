/*
 * Supplies AppPreferences through the javax.inject Provider interface, building each one over the
 * Context that the injected context provider hands out.
 */
package net.c7j.wna.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import net.c7j.wna.ui.AppPreferences;

public final class PreferencesProvider
    implements Provider<AppPreferences>
{
    private final RoomModule roomModule;

    private final Provider<Context> contextProvider;

    public PreferencesProvider(RoomModule roomModule, Provider<Context> contextProvider) {
        this.roomModule = roomModule;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new AppPreferences per call over the injected context; RoomModule is only
     * null-checked, not used.
     */
    @Override public AppPreferences get() {
        // The context provider is asked again on every get, so each AppPreferences uses whatever
        // Context it supplies at that moment.
        Context context = contextProvider.get();
        Objects.requireNonNull(roomModule);
        return new AppPreferences(context);
    }
}
