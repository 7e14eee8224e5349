/*
 * Shows a fixed rate-the-app message from one string resource, with rate and later buttons. A back
 * key release or a later tap dismisses the dialog and then runs onDismissCallback. A rate tap
 * dismisses it and then runs onRateCallback. Both callbacks are optional and are set only through
 * newInstance.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RateDialogBinding
import com.elmerio.base.BaseBindingDialogFragment
import com.photo.video.editor.slideshow.videomaker.R

class SimpleRateDialog : BaseBindingDialogFragment<RateDialogBinding>() {

    private var onRateCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key listener sends back presses to handleBackKey so that leaving with back also
        // notifies the dismiss callback.
        dialog?.setOnKeyListener { di, keyCode, event -> handleBackKey(di, keyCode, event) }

        binding.tvContent.text = getString(R.string.lib_rate_dialog_message)

        binding.btnCancel.setOnClickListener(this::onLaterClicked)
        binding.btnOk.setOnClickListener(this::onRateClicked)
    }

    private fun handleBackKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Reacting only to key-up keeps a single press from notifying twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissAndNotify()
        }
        // The event is not consumed, so default back handling continues after the notify.
        return false
    }

    private fun onRateClicked(view: View) {
        // Dismissing before the callback means the dialog is already closing when rating starts.
        dismiss()
        onRateCallback?.invoke()
    }

    private fun onLaterClicked(view: View) {
        dismissAndNotify()
    }

    /**
     * Used by both later and back, so those exits share one dismiss-then-notify order.
     */
    private fun dismissAndNotify() {
        dismiss()
        onDismissCallback?.invoke()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RateDialogBinding {
        return RateDialogBinding.inflate(inflater)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            onDismissCallback: (() -> Unit)? = null,
            onRateCallback: (() -> Unit)? = null
        ): SimpleRateDialog {
            // An empty bundle is attached as arguments; the callbacks are kept only in fields.
            val args = Bundle()
            val fragment = SimpleRateDialog()
            fragment.arguments = args
            fragment.onDismissCallback = onDismissCallback
            fragment.onRateCallback = onRateCallback
            return fragment
        }
    }
}
