package net.c7j.wna.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import net.c7j.wna.ui.AppPreferences;

public final class EcurrentProvider
    implements Provider<AppPreferences>
{
    private final RoomModule roomModule;

    private final Provider<Context> contextProvider;

    public EcurrentProvider(RoomModule roomModule, Provider<Context> contextProvider) {
        this.roomModule = roomModule;
        this.contextProvider = contextProvider;
    }

    /**
     * Returns a new AppPreferences per call over the injected context; RoomModule is only
     * null-checked, not used.
     */
    @Override public AppPreferences get() {
        RoomModule module = roomModule;
        Context context = contextProvider.get();
        Objects.requireNonNull(module);
        return new AppPreferences(context);
    }
}
