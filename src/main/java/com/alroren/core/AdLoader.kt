package com.alroren.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Entry point for interstitial and banner ads. No ad network is present in this build, so no ad
 * ever loads: every call goes on as it does after a failed load.
 */
object AdLoader {
    private const val TAG = "AdLoader"

    /**
     * Initialization finishes with no ad network adapters; onInitDone is posted to the main
     * thread, as the ad SDK reports it there.
     */
    @JvmStatic
    fun init(
        context: Activity,
        unityGameId: String,
        unityTestMode: Boolean,
        onInitDone: (InitializationStatus) -> Unit
    ) {
        Log.d(TAG, "init: no ad network, unity game id = $unityGameId, test mode = $unityTestMode")
        Handler(Looper.getMainLooper()).post {
            onInitDone(object : InitializationStatus {})
        }
    }

    /**
     * No banner loads, so the container is hidden as after a failed load.
     */
    @JvmStatic
    @JvmOverloads
    fun loadBanner(
        activity: Activity?,
        container: ViewGroup?,
        collapsible: Boolean,
        showLoading: Boolean = true
    ) {
        container?.visibility = View.GONE
    }

    /**
     * Asks for the next interstitial; none loads.
     */
    @JvmStatic
    fun reload() {
        Log.d(TAG, "reload: no interstitial available")
    }

    /**
     * There is never an interstitial to show, so onDone, if given, runs at once.
     */
    @JvmStatic
    fun show(activity: Activity?, placement: String, onDone: Runnable?, force: Boolean) {
        Log.d(TAG, "show($placement): no interstitial available")
        onDone?.run()
    }
}
