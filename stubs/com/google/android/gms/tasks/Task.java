// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), which no
// registry here serves. Used by the Firebase remote config stand-in; no ad loads anywhere.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * The result of an asynchronous operation.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /**
     * Calls the listener on the main thread once the task is complete.
     */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
