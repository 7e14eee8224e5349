package com.alroren.core.ump

import android.app.Activity
import com.alroren.core.utils.ConsentManager

/**
 * Starts the consent flow when the ad SDKs are initialized.
 */
object UmpManager {
    /**
     * Asks for the user's consent information; the form is shown only when consent is required.
     */
    fun init(context: Activity) {
        ConsentManager(context).requestConsentInfo()
    }
}
