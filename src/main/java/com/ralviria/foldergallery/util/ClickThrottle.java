/*
 * Treats a click as rapid when it comes within 300 ms of the last accepted click from any caller.
 */
package com.ralviria.foldergallery.util;

import com.elmerio.utils.DebugLog;

public class ClickThrottle {
    private static final long CLICK_INTERVAL_MS = 300;
    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
            DebugLog.log("detect multiple click");
            return true;
        }
        // Only accepted clicks reset the timestamp: clicks at t, t+200 and t+310 ms give false,
        // true, false.
        lastClickTime = currentTime;
        return false;
    }
}
