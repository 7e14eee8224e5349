package com.dallavan.core

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The native ad binder as the exit and adjust screens call it.
 */
object AdHelper {
    @JvmStatic
    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView, showMedia: Boolean) {
        AdsHelper.populateNativeAdView(nativeAd, adView, showMedia)
    }
}
