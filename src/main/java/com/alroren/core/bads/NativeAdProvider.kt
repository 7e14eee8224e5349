package com.alroren.core.bads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands out preloaded native ads. No ad loads in this build, so every getter returns null and
 * callers keep their ad-free layout.
 */
object NativeAdProvider {
    val instance: NativeAdProvider
        get() = this

    @JvmStatic
    fun getNativeAd(context: Context?): NativeAd? = null

    fun getAltNativeAd(context: Context?): NativeAd? = null

    fun nativeAd(context: Context?): NativeAd? = getNativeAd(context)
}
