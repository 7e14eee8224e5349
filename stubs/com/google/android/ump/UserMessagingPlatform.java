// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which no registry here serves. Consent is never required here, so no consent form ever loads.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    /**
     * Error code for a form that could not be loaded because none is available.
     */
    private static final int NO_FORM_AVAILABLE = 1;

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /**
     * The same instance for the whole process.
     */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /**
     * There is no form to load, so the failure listener is called.
     */
    public static void loadConsentForm(Context context,
            OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError(NO_FORM_AVAILABLE, "No consent form is available"));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
