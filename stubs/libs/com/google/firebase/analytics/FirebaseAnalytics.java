package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not served here: logged events go to the device log
 * instead of the analytics service. Only the members the app calls.
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle parameters) {
        // Every name is logged as given, without the event-name checks Firebase Analytics applies.
        Log.i("FirebaseAnalytics", name + " " + parameters);
    }

    /** Parameter names the app uses. */
    public static class Param {
        public static final String CONTENT = "content";
        public static final String ITEM_BRAND = "item_brand";
        public static final String ITEM_VARIANT = "item_variant";
    }
}
