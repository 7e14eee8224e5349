package com.elmerio.utils

import com.ralviria.foldergallery.util.LogUtil

/**
 * Debug logging for the video editor classes; hands each message to LogUtil.
 */
object DebugLog {
    @JvmStatic
    fun log(message: String?) {
        LogUtil.logDebug(message)
    }

    @JvmStatic
    fun d(message: String?) {
        LogUtil.logDebug(message)
    }
}
