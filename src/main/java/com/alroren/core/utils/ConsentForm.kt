package com.alroren.core.utils

import android.app.Activity

/**
 * Shows the consent form on the first run.
 */
object ConsentForm {
    /**
     * Does nothing unless consent is needed; then the consent platform's form is loaded and shown.
     */
    fun showConsentDialog(activity: Activity) {
        if (ConsentPreferences.isConsentNeeded()) {
            ConsentManager(activity).requestConsentInfo()
        }
    }
}
