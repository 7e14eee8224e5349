/*
 * Application base that, on creation, copies the five ad-unit IDs supplied by a subclass into the
 * shared BTBCore singleton, so they are set before any later code reads them.
 */
package com.alroren.core

import android.app.Application

abstract class BTBApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // These values start at 0 in BTBCore, and BTBCore.initSdk reads them when it builds its
        // init analytics event.
        BTBCore.instance().interstitialAdId = getInterstitialAdId()
        BTBCore.instance().bannerAdId = getBannerAdId()
        BTBCore.instance().rewardedAdId = getRewardedAdId()
        BTBCore.instance().nativeAdId = getNativeAdId()
        BTBCore.instance().appOpenAdId = getAppOpenAdId()
    }


    protected abstract fun getAppKey(): String

    protected abstract fun getInterstitialAdId(): Int

    protected abstract fun getBannerAdId(): Int

    protected abstract fun getRewardedAdId(): Int

    protected abstract fun getNativeAdId(): Int

    protected abstract fun getAppOpenAdId(): Int

    protected abstract fun isUnityTestMode(): Boolean

    protected abstract fun isDebug(): Boolean
}
