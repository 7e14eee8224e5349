package com.alroren.core.utils

/**
 * The analytics logger as the exit screen calls it.
 */
object AnalyticsHelper {
    @JvmStatic
    fun logEvent(eventName: String) {
        AnalyticsUtil.logEvent(eventName)
    }
}
