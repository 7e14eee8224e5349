/*
 * Runs the User Messaging Platform consent flow for one activity: requestConsentInfo fetches
 * consent information, and on success a form is loaded only if one is available and the status is
 * not OBTAINED. The loaded form is shown only while the status is REQUIRED. After the form is
 * dismissed, the resulting status is stored as a boolean in ConsentPreferences and logged. A null
 * activity makes every step do nothing.
 */
package com.alroren.core.utils

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(private val activity: Activity?) {

    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    fun requestConsentInfo() {
        val requestParameter = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = activity?.applicationContext?.let {
            UserMessagingPlatform.getConsentInformation(
                it
            )
        }
        // The failure callback ignores its FormError, so a failed update loads no form and stores
        // nothing.
        consentInformation?.requestConsentInfoUpdate(
            activity,
            requestParameter,
            {
                if (consentInformation?.isConsentFormAvailable == true) {
                    if (consentInformation?.consentStatus != ConsentInformation.ConsentStatus.OBTAINED)
                        loadConsentForm()
                }
            },
            { _: FormError? -> })
    }

    private fun loadConsentForm() {
        AnalyticsUtil.logEvent("load_ump_form")
        activity?.let {
            UserMessagingPlatform.loadConsentForm(it,
                {
                    // Here it is the loaded ConsentForm, shadowing the activity; it must be stored
                    // before showConsentFormIfRequired reads consentForm.
                    consentForm = it
                    showConsentFormIfRequired()
                },
                {
                    AnalyticsUtil.logEvent("load_ump_form_error")
                }
            )
        }
    }

    private fun showConsentFormIfRequired() {
        if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            activity?.let {
                consentForm?.show(
                    it,
                    {
                        // Runs when the form is dismissed: OBTAINED stores true, and any other
                        // status stores false and logs an event named after that status, e.g.
                        // ump_consent_REQUIRED.
                        if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            AnalyticsUtil.logEvent("ump_consent_OBTAINED")
                            ConsentPreferences.setUmpConsent(true)
                        } else {
                            ConsentPreferences.setUmpConsent(false)
                            consentInformation?.consentStatus?.let { it1 ->
                                AnalyticsUtil.logEvent("ump_consent_$it1")
                            }
                        }
                    }
                )
            }
        }
    }
}
