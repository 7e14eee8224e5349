/*
 * Counts down to a deadline on SystemClock.elapsedRealtime, calling onTick about once per interval
 * and onFinish when the time runs out. A Handler message loop drives it: start sets the deadline
 * and sends the first tick, each tick schedules the next, and cancel drops pending ticks. pause
 * saves the time left, and resume rebuilds the deadline from it.
 */
package com.elmerio.task;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTime;
    private boolean cancelled = false;
    protected boolean paused = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (!paused) {
                    long millisLeft = stopTime - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < countDownInterval) {
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);
                        // Subtracts the time onTick itself took so that ticks stay on the interval
                        // grid. For example, with an interval of 1000, a 200 ms onTick gives a
                        // delay of 800. An onTick that takes 2500 gives -1500, which the loop
                        // raises to 500.
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                        while (delay < 0) delay += countDownInterval;
                        if (!cancelled) {
                            sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                        }
                    }
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final void cancel() {
        handler.removeMessages(MSG_TICK);
        cancelled = true;
    }

    private long millisRemaining;

    public long pause() {
        millisRemaining = stopTime - SystemClock.elapsedRealtime();
        paused = true;
        return millisRemaining;
    }

    public long resume() {
        // Pushes the deadline forward by the paused span and clears any queued tick before sending
        // a fresh one, so only one chain of ticks runs.
        stopTime = millisRemaining + SystemClock.elapsedRealtime();
        paused = false;
        handler.removeMessages(MSG_TICK);
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return millisRemaining;
    }

    public final synchronized CountdownTimer start() {
        // A duration of zero or less finishes at once, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        cancelled = false;
        paused = false;
        return this;
    }
}
