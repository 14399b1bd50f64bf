/*
 * Sends every root-check message at warning level under one fixed tag.
 */
package app.root.log;

import android.util.Log;

/**
 * Log of the root checks.
 */
public final class RootLogger {

    private static final String TAG = "RootDetector";

    private RootLogger() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
