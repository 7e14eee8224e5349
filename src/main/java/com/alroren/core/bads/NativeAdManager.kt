package com.alroren.core.bads

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands out preloaded native ads. No ad loads in this build, so there is never one.
 */
object NativeAdManager {
    @JvmStatic
    fun getNativeAd(activity: Activity?): NativeAd? = null
}
