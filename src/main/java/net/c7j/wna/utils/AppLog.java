/*
 * Thin wrapper over android.util.Log that sends every message under one tag, at debug or warning
 * level.
 */
package net.c7j.wna.utils;

import android.util.Log;

/**
 * The older screens' log, under one tag.
 */
public final class AppLog {

    private static final String TAG = "wna";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
