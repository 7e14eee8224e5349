package com.dallavan.core

import androidx.appcompat.app.AppCompatActivity

/**
 * Loads a full-screen native ad and shows it before the caller goes on. No ad loads in this
 * build, so loadAd goes on at once, as after a failed load.
 */
class NativeAdLoader private constructor() {

    /**
     * There is no ad to show, so onDone runs at once if canContinue() still allows it.
     */
    fun loadAd(onDone: () -> Unit, canContinue: () -> Boolean) {
        if (canContinue()) {
            onDone()
        }
    }

    /**
     * The options say how an ad would be loaded and cached; with no ad they change nothing, so
     * none is kept.
     */
    @Suppress("UNUSED_PARAMETER")
    class Builder(activity: AppCompatActivity?, adUnitId: String, onAdLoaded: () -> Unit) {
        fun setAutoReload(autoReload: Boolean) = this

        fun setCacheEnabled(cacheEnabled: Boolean) = this

        fun setShowLoading(showLoading: Boolean) = this

        fun setPreload(preload: Boolean) = this

        fun build(): NativeAdLoader = NativeAdLoader()
    }
}
