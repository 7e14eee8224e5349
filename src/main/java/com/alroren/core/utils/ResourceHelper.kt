/*
 * Returns the string for resId, or the literal no_string when context is null or the lookup
 * throws.
 */
package com.alroren.core.utils

import android.content.Context

object ResourceHelper {
    fun getStringOrDefault(context: Context?, resId: Int): String =
        try {
            context?.getString(resId) ?: "no_string"
        } catch (e: Exception) {
            "no_string"
        }
}
