/*
 * Holds process-wide ad settings in a lazily created singleton and runs one-time start-up of
 * consent, analytics, AppLovin and AdLoader. initSdk stores the debug and Unity settings, starts
 * each service in turn, and logs an analytics event that holds the ad-unit values resolved from
 * the stored IDs. The ad-unit IDs therefore have to be set on the instance, as BTBApp.onCreate
 * does, before initSdk runs. The remaining companion functions are thin static wrappers, marked
 * JvmStatic so Java can call them, for remote config, the consent dialog and logging.
 */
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
import com.ralviria.foldergallery.util.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

class BTBCore private constructor() {
    /**
     * These IDs are passed with a context to ResourceHelper.getStringOrDefault, so they are
     * handled as resource IDs, and 0 means not yet set.
     */
    var interstitialAdId = 0
    var bannerAdId = 0
    var nativeAdId = 0
    var rewardedAdId = 0
    var appOpenAdId = 0
    private var unityTestMode = false
    private val initialized =
        AtomicBoolean(false)
    private val debugMode =
        AtomicBoolean(false)
    /**
     * Public timing settings that default to 20000; in this class only logConfig reads them.
     */
    var interAdIntervalTime = 20000L
    var forceAdIntervalTime = 20000L
    var extraTimeToShowAd = 20000L
    var isUseCollapsibleBanner = true // mặc định cho bật banner nổi chìm
    /**
     * Placeholder until initSdk overwrites it with the caller's Unity game ID.
     */
    private var unityGameId = "-"

    // SINGLETON: instance()
    private object InstanceHolder {
        /**
         * The JVM creates this object on the first call to instance(), so the singleton is built
         * lazily and only once, even across threads.
         */
        val INSTANCE: BTBCore =
            BTBCore()
    }

    companion object {
        @JvmStatic
        fun instance(): BTBCore {
            return InstanceHolder.INSTANCE
        }

        /**
         * Builds the SDK instance from the key and the context's settings, then starts it. The
         * listener fires when AppLovin finishes, so the rest of initSdk carries on without waiting
         * for it.
         */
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


        /**
         * The initialized flag is read on entry but set only after every step has run. A call that
         * throws partway therefore leaves it false, and a later call starts over from the
         * beginning.
         */
        @JvmStatic
        fun initSdk(
            context: Activity,
            isDebug: Boolean,
            unityGameId: String,
            unityTestMode: Boolean,
            onInitDone: (InitializationStatus) -> Unit,
            appLovinSdkKey: String = "YOUR_APPLOVIN_SDK_KEY"
        ) {
            if (instance().initialized.get()) {
                return
            }
            // Consent preferences and UMP are set up first, before analytics and the ad SDKs are
            // started.
            ConsentPreferences.init(context)
            instance().debugMode.set(isDebug)
            instance().unityGameId = unityGameId
            instance().unityTestMode = unityTestMode
            UmpManager.init(context)
            // Init Analytics
            val analyticsUtil = AnalyticsUtil.Companion
            // The analytics instance is initialised here so that the logEvent call at the end of
            // this function has something to send through.
            analyticsUtil.getInstance().init(context)

            // Initialize the Applovin SDK
            initAppLovinSdk(context, appLovinSdkKey)
            // onInitDone is handed to AdLoader unchanged, so when it fires depends on AdLoader,
            // not on this function.
            AdLoader.init(context, unityGameId, unityTestMode, onInitDone)
            LogUtil.logError(
                "Init BLib Core Done, isDebug = " + isDebug + ", unity game id = " + unityGameId + ", unity test mode = " + unityTestMode
            )

            // Every value is stored as a string. Each ad ID goes through ResourceHelper, so an ID
            // still at 0 records whatever getStringOrDefault returns for 0.
            val bundle = Bundle().apply {
                putString("is_debug", isDebug.toString())
                putString("unity_game_id", unityGameId)
                putString("unity_test_mode", unityTestMode.toString())
                putString("applovin_sdk", appLovinSdkKey)

                // let only binds the ResourceHelper object to the name helper; no null check is
                // involved.
                ResourceHelper.let { helper ->
                    putString(
                        "admob_id_banner",
                        helper.getStringOrDefault(
                            context,
                            instance().bannerAdId
                        )
                    )
                    putString(
                        "admob_id_app_open",
                        helper.getStringOrDefault(
                            context,
                            instance().appOpenAdId
                        )
                    )
                    putString(
                        "admob_id_full",
                        helper.getStringOrDefault(
                            context,
                            instance().interstitialAdId
                        )
                    )
                    putString(
                        "admob_id_native",
                        helper.getStringOrDefault(
                            context,
                            instance().nativeAdId
                        )
                    )
                    putString(
                        "admob_id_rewarded",
                        helper.getStringOrDefault(
                            context,
                            instance().rewardedAdId
                        )
                    )
                }
            }

            analyticsUtil.logEvent("blib_init_done", bundle)

            // Set last, so that a completed run makes every later initSdk call return at once.
            instance().initialized.set(true)
        }

        /**
         * The log line runs as soon as RemoteConfigHelper.fetchRemoteConfig returns, whenever
         * onFetched itself is called.
         */
        @JvmStatic
        fun fetchRemoteConfig(
            context: Activity?,
            defaultsResId: Int,
            onFetched: () -> Unit
        ) {
            RemoteConfigHelper.fetchRemoteConfig(
                context,
                defaultsResId,
                onFetched
            )
            LogUtil.logError("Init Remote Config Done")
        }

        /**
         * A new ConsentManager is created on every call, and no state is kept here between calls.
         */
        @JvmStatic
        fun openConsentDialog(context: Activity?) {
            ConsentManager(context).requestConsentInfo()
        }

        @JvmStatic
        fun isDebugEnabled(): Boolean {
            return instance().debugMode.get()
        }

        /**
         * Everything goes through LogUtil.logError. Of the ad-unit IDs, only the interstitial,
         * banner and rewarded ones are printed.
         */
        @JvmStatic
        fun logConfig() {
            LogUtil.logError(
                "isDebug = " + instance().debugMode.get()
                        + ", unity game id = " + instance().unityGameId
                        + ", unity test mode = " + instance().unityTestMode
            )
            LogUtil.logError("Admob Interstitial Ad Unit = " + instance().interstitialAdId)
            LogUtil.logError("Admob Banner Ad Unit = " + instance().bannerAdId)
            LogUtil.logError("Admob Rewarded Ad Unit = " + instance().rewardedAdId)
            LogUtil.logError("interAdIntervalTime = " + instance().interAdIntervalTime)
            LogUtil.logError("forceAdIntervalTime = " + instance().forceAdIntervalTime)
            LogUtil.logError("extraTimeToShowAd = " + instance().extraTimeToShowAd)
            LogUtil.logError("useCollapsibleBanner = " + instance().isUseCollapsibleBanner)
        }
    }
}
