package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Crashlytics registrar: firebase-common finds it through the manifest's
 * ComponentDiscoveryService entry and gets the FirebaseCrashlytics component from it.
 */
public final class CrashlyticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // The component declares no dependencies, whereas the real registrar's component needs
        // FirebaseApp among others.
        return Collections.singletonList(Component.builder(FirebaseCrashlytics.class)
                .factory(container -> new FirebaseCrashlytics()).build());
    }
}
