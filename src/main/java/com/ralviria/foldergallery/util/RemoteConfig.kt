/*
 * Reads ad timing values and feature flags through RemoteConfigHelper, passing a fixed default
 * with every lookup. Each getter maps one private key to one typed read, and the getters are
 * @JvmStatic so Java callers can use them without INSTANCE.
 */
package com.ralviria.foldergallery.util

import com.alroren.core.utils.RemoteConfigHelper

object RemoteConfig {
    /**
     * These strings are the remote parameter names; each getter reads exactly one of them.
     */
    private const val AD_INTERVAL_KEY = "ad_interval"

    private const val EXTRA_AD_INTERVAL_KEY = "extra_ad_interval"
    private const val FORCE_AD_INTERVAL_KEY = "force_ad_interval"
    private const val USE_IN_APP_RATING_KEY = "use_in_app_rating"
    private const val USE_EVENT_MUSIC_KEY = "use_event_music"
    private const val SHOW_LANGUAGE_KEY = "show_language"
    private const val USE_COLLAPSIBLE_BANNER_KEY = "use_collapsible_banner"

    @JvmStatic
    fun getExtraAdInterval(): Long {
        // All three interval getters use the same default of 20000.
        return RemoteConfigHelper.getLong(EXTRA_AD_INTERVAL_KEY, 20000L)
    }

    @JvmStatic
    fun getForceAdInterval(): Long {
        return RemoteConfigHelper.getLong(FORCE_AD_INTERVAL_KEY, 20000L)
    }

    @JvmStatic
    fun getAdInterval(): Long {
        return RemoteConfigHelper.getLong(AD_INTERVAL_KEY, 20000L)
    }

    @JvmStatic
    fun isShowLanguage(): Boolean {
        // The language screen and the collapsible banner default to on, while event music and
        // in-app rating default to off.
        return RemoteConfigHelper.getBoolean(SHOW_LANGUAGE_KEY, true)
    }

    @JvmStatic
    fun isUseEventMusic(): Boolean {
        return RemoteConfigHelper.getBoolean(USE_EVENT_MUSIC_KEY, false)
    }

    @JvmStatic
    fun isUseCollapsibleBanner(): Boolean {
        return RemoteConfigHelper.getBoolean(USE_COLLAPSIBLE_BANNER_KEY, true)
    }

    @JvmStatic
    fun isUseInAppRating(): Boolean {
        return RemoteConfigHelper.getBoolean(USE_IN_APP_RATING_KEY, false)
    }
}
