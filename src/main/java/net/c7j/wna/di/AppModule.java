/*
 * Holds the Context given at construction and hands it to ContextProvider, which wraps it for the
 * container.
 */
package net.c7j.wna.di;

import android.content.Context;

import javax.inject.Singleton;

public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Singleton
    Context provideContext() {
        return this.context;
    }

}
