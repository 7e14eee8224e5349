/*
 * Launch screen that sets up the ad SDK and remote config, tries to show one ad, then opens the
 * first-run language picker or MainActivity. Navigation can be triggered by an ad failure, by
 * closing a shown ad, or by an 8-second timeout; navigateNext uses a compare-and-set on flag so
 * only the first trigger schedules the 300 ms delayed launch. onAdLoaded cancels the timeout and
 * shows the ad only while no navigation is scheduled. The companion's shown flag is reset here and
 * later set by SelectLanguageActivity.
 */
package com.ralviria.foldergallery.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alroren.core.AdLoader
import com.alroren.core.BTBCore
import com.alroren.core.bads.AdPresenter
import com.alroren.core.bads.AdReport
import com.alroren.core.utils.AnalyticsUtil
import com.elmerio.base.BaseActivityKt
import com.elmerio.loader.TextStickerDataProvider
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.MyApplication
import com.ralviria.foldergallery.MyApplicationKT
import com.ralviria.foldergallery.util.PrefsHelper
import com.ralviria.foldergallery.util.RemoteConfig
import com.ralviria.foldergallery.util.VideoUtils
import java.util.concurrent.atomic.AtomicInteger
import app.binding.SplashBinding

class SplashActivity : BaseActivityKt<SplashBinding>(), AdPresenter.AdListener {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so removeCallbacks can cancel this exact Runnable.
     */
    private val logicHandler = Runnable { onHandlerTimeout() }
    /**
     * 0 means no navigation scheduled yet, 1 means scheduled; nothing here sets it back to 0.
     */
    private val flag = AtomicInteger(0)

    private fun initAds() {
        BTBCore.instance().run {
            bannerAdId = R.string.admob_banner_id
            interstitialAdId = R.string.admob_full_id
            nativeAdId = R.string.admob_native_id
            appOpenAdId = R.string.admob_app_open_id
        }
        BTBCore.initSdk(this, false, "YOUR_APP_ID", false, {
        }, "YOUR_SDK_KEY")
    }

    private fun navigateNext() {
        // If an ad fails at 2 s and the timeout then fires at 8 s, the second call sees 1 and does
        // nothing.
        if (flag.compareAndSet(0, 1)) {
            handler.postDelayed({
                onNextAction()
            }, 300)
        }
    }
    private fun onNextAction() {
        // The language screen opens on the first run only, before a language has been saved.
        val intent = if (RemoteConfig.isShowLanguage() && !PrefsHelper.getPrefs(this).contains("key_language")) {
            Intent(this, SelectLanguageActivity::class.java)
            .apply { putExtra("key_setup_language", true) }
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onAdLoaded(presenter: AdPresenter?) {
        // With the timeout cancelled, a shown ad holds the screen until onAdClosed navigates.
        handler.removeCallbacks(logicHandler)
        if (flag.get() == 0) {
            if (presenter != null) {
                presenter.showAd(this)
            } else {
                navigateNext()
            }
        }
    }

    override fun onAdFailed(ad: AdPresenter?) {
        handler.removeCallbacks(logicHandler)
        navigateNext()
    }

    override fun onAdClosed(ad: AdPresenter?, adReport: AdReport) {
        navigateNext()
        AdLoader.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every launch before any ad can be shown.
        shown = false
        MyApplicationKT.pause.set(0)
        initAds()
        initRemoteConfig()
        MyApplication.isStarted = true
        PrefsHelper.putInt2(this, "step_rate", 0)
        VideoUtils.initStepShowRate(this)
        TextStickerDataProvider.getInstance().loadData(this)
        AdPresenter.show(this, this, false)
        // Move on anyway if no ad callback arrives in time
        handler.postDelayed(logicHandler, 8000)
        AnalyticsUtil.logEvent("on_screen_splash")
    }

    override fun onResume() {
        super.onResume()
        onStop = false
    }

    override fun onStop() {
        super.onStop()
        onStop = true
    }

    private fun initRemoteConfig() {
        BTBCore.fetchRemoteConfig(this, R.xml.remote_config_defaults) {
            BTBCore.instance().apply {
                interAdIntervalTime = RemoteConfig.getAdInterval()
                forceAdIntervalTime = RemoteConfig.getForceAdInterval()
                extraTimeToShowAd = RemoteConfig.getExtraAdInterval()
                isUseCollapsibleBanner = RemoteConfig.isUseCollapsibleBanner()
            }
        }
    }

    private fun onHandlerTimeout() {
        navigateNext()
    }

    /**
     * Back presses are ignored, so the splash cannot be left before navigation.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun createBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    companion object {
        private const val SPLASH_DELAY_MS = 2000L

        @JvmStatic
        var shown = false
    }
}
