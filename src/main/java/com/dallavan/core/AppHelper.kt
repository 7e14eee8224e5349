package com.dallavan.core

import android.app.Activity

object AppHelper {
    /**
     * Opens this app's store page.
     */
    @JvmStatic
    fun openStore(activity: Activity) {
        AdsHelper.rateApp(activity)
    }
}
