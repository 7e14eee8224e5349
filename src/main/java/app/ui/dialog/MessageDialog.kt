/*
 * Shows a non-cancelable message dialog with a single button. newInstance stores the text, the
 * optional button label and the callback in plain fields. onViewCreated copies those fields into
 * the bound views. A button tap dismisses the dialog and then runs the callback.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ErrorDialogBinding
import com.elmerio.base.BaseBindingDialogFragment

class MessageDialog : BaseBindingDialogFragment<ErrorDialogBinding>() {
    private var message: String? = null
    private var buttonText: String? = null
    private var onButtonClickCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null message shows as empty text.
        binding.contentText.text = message ?: ""
        // The label is replaced only when one was passed in; otherwise the layout's own button
        // text stays.
        buttonText?.apply { binding.exitButton.text = this }
        binding.exitButton.setOnClickListener(this::onOkClicked)
        // Back presses and outside touches do not close the dialog, so the button is the only way
        // out here.
        isCancelable = false
    }

    private fun onOkClicked(view: View) {
        // Dismisses even if the host state is already saved, and does so before the callback runs.
        dismissAllowingStateLoss()
        onButtonClickCallback?.invoke()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ErrorDialogBinding {
        return ErrorDialogBinding.inflate(inflater)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            content: String,
            buttonText: String? = null,
            onButtonClickCallback: (() -> Unit)? = null
        ): MessageDialog {
            return MessageDialog().also {
                it.message = content
                it.buttonText = buttonText
                it.onButtonClickCallback = onButtonClickCallback
            }
        }

        /**
         * This overload sets no button label, so the layout's default label is shown.
         */
        @JvmStatic
        fun newInstance(
            content: String,
            onButtonClickCallback: (() -> Unit)? = null
        ): MessageDialog {
            return MessageDialog().also {
                it.message = content
                it.onButtonClickCallback = onButtonClickCallback
            }
        }
    }
}
