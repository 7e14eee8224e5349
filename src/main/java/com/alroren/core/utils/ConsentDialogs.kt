package com.alroren.core.utils

import android.app.Activity

/**
 * The consent prompt as the language screen calls it when no consent was found to be needed.
 */
object ConsentDialogs {
    /**
     * Does nothing unless consent has become needed since, like ConsentForm.showConsentDialog.
     */
    fun showConsentDialog(activity: Activity) {
        ConsentForm.showConsentDialog(activity)
    }
}
