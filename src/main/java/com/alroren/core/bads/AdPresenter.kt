package com.alroren.core.bads

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * A loaded full-screen ad that can be shown. No ad network is present in this build, so no ad
 * ever loads and no presenter is ever made: show() reports a failed load.
 */
abstract class AdPresenter {
    interface AdListener {
        fun onAdLoaded(presenter: AdPresenter?)

        fun onAdFailed(ad: AdPresenter?)

        fun onAdClosed(ad: AdPresenter?, adReport: AdReport)
    }

    abstract fun showAd(activity: Activity)

    companion object {
        /**
         * Loads an ad to show over the activity. None loads, so listener.onAdFailed(null) is
         * posted to the main thread, as a failed load is reported there.
         */
        @JvmStatic
        fun show(activity: Activity, listener: AdListener, showLoading: Boolean) {
            Handler(Looper.getMainLooper()).post {
                listener.onAdFailed(null)
            }
        }
    }
}
