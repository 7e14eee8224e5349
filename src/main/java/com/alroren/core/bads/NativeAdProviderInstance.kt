package com.alroren.core.bads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad provider as SettingsFragment reaches it.
 */
object NativeAdProviderInstance {
    fun getNativeAd(context: Context?): NativeAd? = NativeAdProvider.getNativeAd(context)
}
