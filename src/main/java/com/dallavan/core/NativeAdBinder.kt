package com.dallavan.core

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdBinder {
    /**
     * Puts the ad into the view, or hides the view when there is no ad.
     */
    @JvmStatic
    fun bind(nativeAd: NativeAd?, adView: NativeAdView, showMedia: Boolean, darkMode: Boolean) {
        if (nativeAd == null) {
            adView.visibility = View.GONE
        } else {
            AdsHelper.populateNativeAdView(nativeAd, adView, showMedia, darkMode)
        }
    }
}
