/*
 * Adapts CountdownTimer to optional lambdas: each tick passes the remaining milliseconds to
 * tickCallback, completion runs finishCallback, and a null callback makes that event a no-op.
 */
package com.elmerio.task

/**
 * 倒计时任务, 通过可选的回调通知每次 tick 和计时结束
 */
class CountDownTimerTask(private val tickCallback : ((Long) -> Unit)? = null,
                         private val finishCallback : (() -> Unit)? = null,
                         millisInFuture : Long, countDownInterval : Long
) : CountdownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        finishCallback?.invoke();
    }

    override fun onTick(millisUntilFinished: Long) {
        tickCallback?.invoke(millisUntilFinished);
    }

    fun isRunning() : Boolean {
        return !paused;
    }

}
