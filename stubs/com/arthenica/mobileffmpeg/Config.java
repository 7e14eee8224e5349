// Stands in for mobile-ffmpeg's Config (see FFmpeg.java in this package): return codes and the one
// statistics callback shared by all executions; ffmpeg's own messages go to logcat.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Settings shared by all executions.
 */
public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    static final String TAG = "mobile-ffmpeg";

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Config() {
    }

    /** Sets the callback that receives the statistics of every execution; replaces the last one. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Forgets the statistics received so far. */
    public static void resetStatistics() {
        lastReceivedStatistics = null;
    }

    static void deliver(Statistics statistics) {
        lastReceivedStatistics = statistics;
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            mainHandler.post(() -> callback.apply(statistics));
        }
    }

    static void log(String line) {
        Log.d(TAG, line);
    }
}
