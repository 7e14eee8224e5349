package com.alroren.core.utils

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad consent: whether it is still needed and what the consent form answered.
 * Nothing is known before init is called.
 */
object ConsentPreferences {
    private const val PREFS_NAME = "consent_preferences"
    private const val KEY_UMP_CONSENT = "ump_consent"

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * True only while the consent platform reports consent as required but not yet given.
     */
    fun isConsentNeeded(): Boolean {
        val context = appContext ?: return false
        return UserMessagingPlatform.getConsentInformation(context).consentStatus ==
                ConsentInformation.ConsentStatus.REQUIRED
    }

    fun setUmpConsent(consent: Boolean) {
        appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(KEY_UMP_CONSENT, consent)
            ?.apply()
    }
}
