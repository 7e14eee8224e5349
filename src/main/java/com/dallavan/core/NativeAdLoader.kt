package com.dallavan.core

import androidx.appcompat.app.AppCompatActivity

/**
 * Loads a full-screen native ad and shows it before the caller goes on. No ad loads in this
 * build, so loadAd goes on at once, as after a failed load.
 */
class NativeAdLoader private constructor(
    private val activity: AppCompatActivity?,
    private val adUnitId: String,
    private val onAdLoaded: () -> Unit
) {

    /**
     * There is no ad to show, so onDone runs at once if canContinue() still allows it.
     * onAdLoaded is never called.
     */
    fun loadAd(onDone: () -> Unit, canContinue: () -> Boolean) {
        if (canContinue()) {
            onDone()
        }
    }

    /**
     * The options say how an ad would be loaded and cached; with no ad they change nothing.
     */
    class Builder(
        private val activity: AppCompatActivity?,
        private val adUnitId: String,
        private val onAdLoaded: () -> Unit
    ) {
        private var autoReload = false
        private var cacheEnabled = false
        private var showLoading = false
        private var preload = false

        fun setAutoReload(autoReload: Boolean) = apply { this.autoReload = autoReload }

        fun setCacheEnabled(cacheEnabled: Boolean) = apply { this.cacheEnabled = cacheEnabled }

        fun setShowLoading(showLoading: Boolean) = apply { this.showLoading = showLoading }

        fun setPreload(preload: Boolean) = apply { this.preload = preload }

        fun build(): NativeAdLoader = NativeAdLoader(activity, adUnitId, onAdLoaded)
    }
}
