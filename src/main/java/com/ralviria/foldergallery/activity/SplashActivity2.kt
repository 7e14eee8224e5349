/*
 * Shows a splash screen while ad, remote-config and media setup start, then opens MainActivity
 * when either an interstitial load reports back or a 2000 ms timer fires, whichever comes first.
 * The load listener and the timer both call navigateToMain, and the navigated flag lets only the
 * first call through. That call also cancels the timer. If an ad was stored by then, it is shown
 * over the incoming MainActivity, and isAdShown records whether that happened.
 */
package com.ralviria.foldergallery.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.AdsController
import com.alroren.core.CoreManager
import com.alroren.core.bads.BInterstitialAd
import com.alroren.core.bads.InterstitialAdLoadListener
import com.alroren.core.listeners.AdDismissListeners
import com.elmerio.base.BaseActivityKt
import com.elmerio.loader.MediaLoader
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.MyApplication
import com.ralviria.foldergallery.util.AppUtils
import com.ralviria.foldergallery.util.RemoteConfigValues
import com.ralviria.foldergallery.util.SharedPrefUtils
import databinding.SplashActivityBinding
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity2 : BaseActivityKt<SplashActivityBinding>() {

    companion object {
        /**
         * Time in milliseconds that the splash waits for an interstitial before navigating without
         * one.
         */
        private const val splashDelay = 2000L

        /**
         * Set in navigateToMain to whether an interstitial was shown during the hand-off. It is
         * static, so it outlives this activity instance, which is why onCreate resets it.
         */
        @JvmStatic
        var isAdShown = false
    }

    /**
     * Filled by either success callback. It stays null if loading fails or has not finished before
     * the timer fires, and navigation then proceeds with no ad.
     */
    private var interstitialAd: BInterstitialAd? = null
    private val timedOut = AtomicBoolean(false)
    /**
     * Bound to the main looper so the timeout runs on the UI thread. The same handler is used to
     * cancel it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onTimeout() }
    /**
     * The first of timeout, load success or load failure flips this flag. Every later call to
     * navigateToMain returns at once.
     */
    private val navigated = AtomicBoolean(false)

    override fun inflateBinding() = SplashActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAdShown = false

        initAds()
        setupRemoteConfig()

        MyApplication.isAppLaunched = true
        SharedPrefUtils.putInt(this, "step_rate", 0)

        AppUtils.init(this)
        MediaLoader.getInstance().load(this)

        // The timer is posted before loading starts, so a load that never reports back still ends
        // the splash after 2000 ms.
        mainHandler.postDelayed(timeoutRunnable, splashDelay)
        loadInterstitialAd()
    }

    override fun onResume() {
        super.onResume()
        // The inherited isStopActivity flag is cleared here and set in onStop. navigateToMain
        // passes its current value to MainActivity as an extra.
        isStopActivity = false
    }

    override fun onStop() {
        super.onStop()
        isStopActivity = true
    }

    override fun onBackPressed() {
        // no-op while showing splash
    }

    private fun initAds() {
        val ads = CoreManager
        ads.config().setBannerAdId(R.string.admob_banner_id)
        ads.config().setInterstitialAdId(R.string.admob_full_id)
        ads.config().setNativeAdId(R.string.admob_native_id)
        ads.config().setAppOpenAdId(R.string.admob_app_open_id)

        ads.initAds(
            this,
            false,
            "YOUR_APP_ID",
            false,
            { },
            "YOUR_SDK_KEY"
        )
    }

    private fun setupRemoteConfig() {
        // The block copies four interval and delay values from RemoteConfigValues into the ad
        // config whenever initRemoteConfig invokes it.
        CoreManager.initRemoteConfig(this, R.xml.remote_config_defaults) {
            CoreManager.config().setInterstitialInterval(RemoteConfigValues.interstitialInterval())
            CoreManager.config().setInterstitialStartDelay(RemoteConfigValues.interstitialStartDelay())
            CoreManager.config().setAppOpenInterval(RemoteConfigValues.appOpenInterval())
            CoreManager.config().setNativeInterval(RemoteConfigValues.nativeInterval())
        }
    }

    private fun loadInterstitialAd() {
        // Both success callbacks store the ad and then navigate. Failure navigates without storing
        // one, so every load outcome ends the splash.
        val interstitialListener = object : InterstitialAdLoadListener {
            override fun onAdManagerAdLoaded(bInterstitialAd: BInterstitialAd, adManagerInterstitialAd: AdManagerInterstitialAd) {
                interstitialAd = bInterstitialAd
                navigateToMain()
            }

            override fun onAdLoaded(bInterstitialAd: BInterstitialAd, placementId: String) {
                interstitialAd = bInterstitialAd
                navigateToMain()
            }

            override fun onAdFailedToLoad() {
                navigateToMain()
            }
        }

        BInterstitialAd.load(
            this,
            interstitialListener
        )
    }

    private fun navigateToMain() {
        // compareAndSet succeeds only once. For example, if the ad loads at 1500 ms, the timeout
        // at 2000 ms hits this line and returns.
        if (!navigated.compareAndSet(false, true)) return
        // This drops the pending timer so onTimeout does not run after navigation has already
        // happened.
        mainHandler.removeCallbacks(timeoutRunnable)
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("extra_is_stop_activity", isStopActivity)
        }
        startActivity(intent)

        // The ad is shown after startActivity, so it appears over MainActivity. finish then
        // removes the splash from the back stack in both branches.
        interstitialAd?.also { ad ->
            isAdShown = true
            ad.show(this, AdDismissCallback())
        } ?: run {
            isAdShown = false
        }

        finish()
    }

    /**
     * On dismissal, this notifies AdDismissListeners and AdsController.
     */
    private class AdDismissCallback : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            AdDismissListeners.dispatchAdDismissed()
            AdsController.onInterstitialDismissed()
        }
    }

    /**
     * Posted with splashDelay in onCreate. It runs on the main thread and competes with the load
     * callbacks for the single navigation.
     */
    private fun onTimeout() {
        timedOut.set(true)
        navigateToMain()
    }
}
