// Stand-in for Firebase Crashlytics' internal logger (com.google.firebase:firebase-crashlytics),
// which no registry here serves. It writes to the Android log; nothing is reported anywhere.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * The process's Crashlytics logger; messages go to the Android log under "FirebaseCrashlytics".
 */
public class Logger {
    private static final Logger DEFAULT = new Logger();

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }
}
