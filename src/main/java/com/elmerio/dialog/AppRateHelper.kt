/*
 * Decides when to show the rate prompt by counting down a step value kept through VideoUtils.
 * showRateOrExitPrompt lowers that value on each call and opens RateDialog only once it reaches
 * zero or less. Dismissing RateDialog stores -1, so later calls return at once. Choosing to rate
 * opens SimpleRateDialog through showRatePrompt, and dismissing that one starts the countdown
 * again at 3.
 */
package com.elmerio.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.dallavan.core.AdsHelper
import com.dallavan.core.AppHelper
import com.ralviria.foldergallery.util.PrefsHelper
import com.ralviria.foldergallery.util.VideoUtils
import app.ui.dialog.RateDialog
import app.ui.dialog.SimpleRateDialog

object AppRateHelper {
    @JvmStatic
    fun showRateOrExitPrompt(activity: Activity, fragmentManager: FragmentManager) {
        //Rate Popup
        // -1 means the prompt is turned off; otherwise counts down to the next showing
        var k = VideoUtils.getStepShowRate(activity)
        if (k == -1) {
            return
        }
        // For example, a stored 2 becomes 1 and is saved without showing anything, and the next
        // call reaches 0 and shows the dialog without saving the new value.
        k--
        if (k > 0) {
            VideoUtils.setStepShowRate(activity, k)
            return
        }

        RateDialog.newInstance(onDismissCallback = {
            VideoUtils.setStepShowRate(activity, -1)
        }, onRateCallback = {
            showRatePrompt(activity, fragmentManager)
        }).show(fragmentManager, RateDialog::class.java.simpleName)
    }

    @JvmStatic
    fun showRatePrompt(activity: Activity, fragmentManager: FragmentManager) {
        SimpleRateDialog.newInstance(onDismissCallback = {
            VideoUtils.setStepShowRate(activity, 3)
        }, onRateCallback = {
            PrefsHelper.putLong2(activity, "last_time_rate_app", System.currentTimeMillis())
            AppHelper.openStore(activity)
            AdsHelper.loadAd(activity)
        }).show(fragmentManager, SimpleRateDialog::class.java.simpleName)
    }
}
