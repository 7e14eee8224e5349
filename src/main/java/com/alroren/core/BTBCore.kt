package com.alroren.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.alroren.core.ump.UmpManager
import com.alroren.core.utils.AnalyticsUtil
import com.alroren.core.utils.ConsentManager
import com.alroren.core.utils.ConsentPreferences
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.core.utils.ResourceHelper
import com.google.android.gms.ads.initialization.InitializationStatus
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide holder for ad ids, ad timing values and SDK init state. All access goes through
 * instance().
 */
class BTBCore private constructor() {
    private var interstitialAdId = 0
    private var bannerAdId = 0
    private var nativeAdId = 0
    private var rewardedAdId = 0
    private var appOpenAdId = 0
    private var unityTestMode = false
    private val initialized =
        AtomicBoolean(false)
    private val debugMode =
        AtomicBoolean(false)
    /**
     * Each timing value defaults to 20000 until its setter is called. Setters accept any Long
     * without checks.
     */
    private var interAdIntervalTime = 20000L
    private var forceAdIntervalTime = 20000L
    private var extraTimeToShowAd = 20000L
    private var useCollapsibleBanner = true // mặc định cho bật banner nổi chìm
    private var unityGameId = "-"

    // SINGLETON: instance()
    private object InstanceHolder {
        val INSTANCE: BTBCore =
            BTBCore()
    }

    companion object {
        @JvmStatic
        fun instance(): BTBCore {
            return InstanceHolder.INSTANCE
        }

        @JvmStatic
        private fun initAppLovinSdk(context: Context?, key: String?) {
            AppLovinSdk.getInstance(key, AppLovinSdkSettings(context), context).initializeSdk(
                {
                    onAppLovinInitDone(it)
                }

            )
        }

        private fun onAppLovinInitDone(sdkConfiguration: AppLovinSdkConfiguration?) {
            // AppLovin SDK is initialized
            val eventName = "applovin_sdk_init_done"
            AnalyticsUtil.Companion.logEvent(eventName)
        }


        @JvmStatic
        fun initSdk(
            context: Activity,
            isDebug: Boolean,
            unityGameId: String,
            unityTestMode: Boolean,
            onInitDone: (InitializationStatus) -> Unit,
            appLovinSdkKey: String = "YOUR_APPLOVIN_SDK_KEY"
        ) {
            // Only a call that has completed every step sets this flag. Later calls are ignored,
            // even if they pass different arguments.
            if (instance().initialized.get()) {
                return
            }
            ConsentPreferences.init(context)
            instance().debugMode.set(isDebug)
            // Stored before AdLoader.init and the analytics event so that logConfig reports the
            // values actually used.
            instance().unityGameId = unityGameId
            instance().unityTestMode = unityTestMode
            UmpManager.init(context)
            // Init Analytics
            val analyticsUtil = AnalyticsUtil.Companion
            analyticsUtil.getInstance().init(context)

            // Initialize the Applovin SDK
            initAppLovinSdk(context, appLovinSdkKey)
            // onInitDone is handed to AdLoader, so when it runs depends on AdLoader, not on this
            // method.
            AdLoader.init(context, unityGameId, unityTestMode, onInitDone)
            Logger.e(
                "Init BLib Core Done, isDebug = " + isDebug + ", unity game id = " + unityGameId + ", unity test mode = " + unityTestMode
            )

            // Every value is stored as a string; for example, a Boolean true becomes "true".
            val bundle = Bundle().apply {
                putString("is_debug", isDebug.toString())
                putString("unity_game_id", unityGameId)
                putString("unity_test_mode", unityTestMode.toString())
                putString("applovin_sdk", appLovinSdkKey)

                // Ad ids come from the singleton, so they reflect what BTBApp.onCreate set, or 0
                // if nothing set them.
                ResourceHelper.let { helper ->
                    putString(
                        "admob_id_banner",
                        helper.getStringOrDefault(
                            context,
                            instance().getBannerAdId()
                        )
                    )
                    putString(
                        "admob_id_app_open",
                        helper.getStringOrDefault(
                            context,
                            instance().getAppOpenAdId()
                        )
                    )
                    putString(
                        "admob_id_full",
                        helper.getStringOrDefault(
                            context,
                            instance().getInterstitialAdId()
                        )
                    )
                    putString(
                        "admob_id_native",
                        helper.getStringOrDefault(
                            context,
                            instance().getNativeAdId()
                        )
                    )
                    putString(
                        "admob_id_rewarded",
                        helper.getStringOrDefault(
                            context,
                            instance().getRewardedAdId()
                        )
                    )
                }
            }

            analyticsUtil.logEvent("blib_init_done", bundle)

            // Set last, so an exception in any earlier step leaves it false and the next call
            // repeats all steps.
            instance().initialized.set(true)
        }

        @JvmStatic
        fun initRemoteConfig(
            context: Activity?,
            minimumFetchIntervalInSeconds: Int,
            onFetched: () -> Unit
        ) {
            RemoteConfigHelper.fetchRemoteConfig(
                context,
                minimumFetchIntervalInSeconds,
                onFetched
            )
            // Logged as soon as fetchRemoteConfig returns. onFetched is the hook for the fetched
            // values.
            Logger.e("Init Remote Config Done")
        }

        @JvmStatic
        fun openConsentDialog(context: Activity?) {
            ConsentManager(context).requestConsentInfo()
        }

        @JvmStatic
        fun isDebugEnabled(): Boolean {
            // False until initSdk stores isDebug, and unchanged by any later initSdk call.
            return instance().debugMode.get()
        }

        @JvmStatic
        fun logConfig() {
            // Native and app-open ids are not included in this log.
            Logger.e(
                "isDebug = " + instance().debugMode.get()
                        + ", unity game id = " + instance().unityGameId
                        + ", unity test mode = " + instance().unityTestMode
            )
            Logger.e("Admob Interstitial Ad Unit = " + instance().getInterstitialAdId())
            Logger.e("Admob Banner Ad Unit = " + instance().getBannerAdId())
            Logger.e("Admob Rewarded Ad Unit = " + instance().getRewardedAdId())
            Logger.e("interAdIntervalTime = " + instance().getInterAdIntervalTime())
            Logger.e("forceAdIntervalTime = " + instance().getForceAdIntervalTime())
            Logger.e("extraTimeToShowAd = " + instance().getExtraTimeToShowAd())
            Logger.e("useCollapsibleBanner = " + instance().isUseCollapsibleBanner())
        }
    }


    fun setInterstitialAdId(interstitialAdId1: Int) {
        this.interstitialAdId = interstitialAdId1
    }

    fun setBannerAdId(bannerAdId1: Int) {
        this.bannerAdId = bannerAdId1
    }

    fun setNativeAdId(nativeAdId1: Int) {
        this.nativeAdId = nativeAdId1
    }

    fun setRewardedAdId(rewardedAdId1: Int) {
        this.rewardedAdId = rewardedAdId1
    }

    fun setAppOpenAdId(appOpenAdId1: Int) {
        this.appOpenAdId = appOpenAdId1
    }

    fun setInterAdIntervalTime(time: Long) {
        this.interAdIntervalTime = time
    }

    fun setForceAdIntervalTime(time: Long) {
        this.forceAdIntervalTime = time
    }

    fun setExtraTimeToShowAd(time: Long) {
        this.extraTimeToShowAd = time
    }

    fun setUseCollapsibleBanner(useCollapsibleBanner1: Boolean) {
        this.useCollapsibleBanner = useCollapsibleBanner1
    }

    fun getInterstitialAdId(): Int {
        return this.interstitialAdId
    }

    fun getBannerAdId(): Int {
        return this.bannerAdId
    }

    fun getNativeAdId(): Int {
        return this.nativeAdId
    }

    fun getRewardedAdId(): Int {
        return this.rewardedAdId
    }

    fun getAppOpenAdId(): Int {
        return this.appOpenAdId
    }

    fun getInterAdIntervalTime(): Long {
        return this.interAdIntervalTime
    }

    fun getForceAdIntervalTime(): Long {
        return this.forceAdIntervalTime
    }

    fun getExtraTimeToShowAd(): Long {
        return this.extraTimeToShowAd
    }

    fun isUseCollapsibleBanner(): Boolean {
        return this.useCollapsibleBanner
    }
}
