/*
 * Runs a Callable on a cached thread pool and hands its result or exception to a callback on the
 * main thread. execute queues the work, runTask calls it on a pool thread, and each outcome is
 * posted through a Handler on the main Looper. A null callback is skipped.
 */
package com.elmerio.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncTaskRunner {
    private final Executor executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface TaskCallback<R> {
        void onSuccess(R output);
        void onFailure(Exception exception);
    }

    /**
     * Exceptions thrown by the task are caught here and posted as failures, so they do not escape
     * on the pool thread.
     */
    private void runTask(Callable mTask, TaskCallback mCallback) {
        try {
            final Object result = mTask.call();
            mainHandler.post(() -> deliverResult(mCallback, result));
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(() -> deliverFailure(mCallback, e));
        }
    }

    private static void deliverResult(TaskCallback mCallback, Object result) {
        if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }

    private static void deliverFailure(TaskCallback mCallback, Exception e) {
        if (mCallback != null) {
            mCallback.onFailure(e);
        }
    }

    public <R> void execute(Callable<R> mTask, TaskCallback<R> mCallback) {
        executor.execute(() -> runTask(mTask, mCallback));
    }

}
