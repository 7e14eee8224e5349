package com.alroren.core.utils

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * App analytics. There is no analytics backend in this build, so events go to Logcat.
 */
class AnalyticsUtil private constructor() {

    fun init(context: Context) {
        Log.d(TAG, "analytics for ${context.packageName}")
    }

    companion object {
        private const val TAG = "AnalyticsUtil"
        private val sharedInstance = AnalyticsUtil()

        @JvmStatic
        fun getInstance(): AnalyticsUtil = sharedInstance

        /**
         * Logs the event name and, if given, each parameter as key=value.
         */
        @JvmStatic
        @JvmOverloads
        fun logEvent(eventName: String, params: Bundle? = null) {
            if (params == null) {
                Log.d(TAG, eventName)
            } else {
                @Suppress("DEPRECATION")
                val values = params.keySet().joinToString { "$it=${params.get(it)}" }
                Log.d(TAG, "$eventName {$values}")
            }
        }
    }
}
