/*
 * Thin wrappers over android.util.Log that write debug and error messages, all gated by
 * DEBUG_ENABLED; two use LOG_TAG and one takes the caller's tag.
 */
package com.ralviria.foldergallery.util;

import android.util.Log;

public class LogUtil {
    /**
     * Because this is a constant true, every call logs. Setting it to false silences all three
     * methods.
     */
    private static final boolean DEBUG_ENABLED = true;
    private static final String LOG_TAG = "photoslideshow";

    public static void logDebug(String message) {
        if (DEBUG_ENABLED) {
            Log.d(LOG_TAG, message);
        }
    }

    public static void logDebugWithTag(String tag, String message) {
        if (DEBUG_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void logError(String message) {
        if (DEBUG_ENABLED) {
            Log.e(LOG_TAG, message);
        }
    }
}
