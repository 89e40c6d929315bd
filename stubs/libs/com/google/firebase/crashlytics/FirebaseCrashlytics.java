package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which is not served here. The app only checks that FirebaseApp
 * holds the component; CrashlyticsRegistrar, named in the manifest, registers it.
 */
public final class FirebaseCrashlytics {
}
