// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), which no
// registry here serves. Used by the Firebase remote config stand-in; no ad loads anywhere.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    /**
     * A task that has already completed successfully with the given result.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;

        CompletedTask(TResult result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public Exception getException() {
            return null;
        }

        /**
         * The listener is posted to the main thread, and dropped if the activity is finishing or
         * destroyed by the time it runs.
         */
        @Override
        public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                listener.onComplete(this);
            });
            return this;
        }
    }
}
