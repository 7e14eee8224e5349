/*
 * Asks the user to rate the app, with a rate button and a later button. Rate, later and the back
 * key all dismiss the dialog. Rate then runs onRateCallback, while later and back run
 * onDismissCallback, in each case after dismiss. The message joins two string resources, each
 * followed by a period.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogAskRateV2Binding
import com.elmerio.base.BaseBindingDialogFragment
import com.photo.video.editor.slideshow.videomaker.R
import java.util.Locale

class RateDialog : BaseBindingDialogFragment<DialogAskRateV2Binding>() {

    private var onRateCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses go through handleBackKey so that leaving with back is reported like tapping
        // later.
        dialog?.setOnKeyListener { di, keyCode, event -> handleBackKey(di, keyCode, event) }
        // With strings "A" and "B", the format gives "A. B.". Locale.US keeps the formatting
        // independent of the device locale.
        binding.tvContent.text =
            String.format(Locale.US, "%s. %s.",
                getString(R.string.hey_you_seem_to_like_this_app),
                getString(R.string.you_would_help_us_a_great_deal_5_star_rating))
        binding.btnCancel.setOnClickListener(this::onLaterClicked)
        binding.btnOk.setOnClickListener(this::onRateClicked)
    }

    private fun handleBackKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Checking only ACTION_UP means one back press, which sends a down event and an up event,
        // triggers dismissAndNotify once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissAndNotify()
        }
        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false
    }

    private fun onRateClicked(view: View) {
        // The dialog is dismissed first, and the rate callback runs afterward.
        dismiss()
        onRateCallback?.invoke()
    }

    private fun onLaterClicked(view: View) {
        dismissAndNotify()
    }

    /**
     * Shared by the later button and the back key, so both paths dismiss and notify in the same
     * order.
     */
    private fun dismissAndNotify() {
        dismiss()
        onDismissCallback?.invoke()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAskRateV2Binding {
        return DialogAskRateV2Binding.inflate(inflater)
    }

    companion object {

        const val STEP_RATE_PREF_KEY = "com.shared_pref.step_rate"
        const val RATING_THRESHOLD = 3
        const val NOT_RATED = -1

        @JvmStatic
        fun newInstance(
            onDismissCallback: (() -> Unit)? = null,
            onRateCallback: (() -> Unit)? = null
        ): RateDialog {
            // The arguments bundle stays empty; both callbacks are held in fields set only here.
            val args = Bundle()
            val fragment = RateDialog()
            fragment.arguments = args
            fragment.onDismissCallback = onDismissCallback
            fragment.onRateCallback = onRateCallback
            return fragment
        }
    }
}
