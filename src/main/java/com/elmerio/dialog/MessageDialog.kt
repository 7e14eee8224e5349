/*
 * Two-choice message dialog that can also show a native ad. create keeps the message, the button
 * labels and the listener in fields. onViewCreated puts that text into tvContent, tvLeft and
 * tvRight, and sends each button tap to MessageDialogCallback after dismissing. Tapping the root
 * view dismisses with no callback.
 */
package com.elmerio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.NativeAdProvider
import com.elmerio.base.BaseBindingDialogFragment
import app.binding.DialogFragmentAskBinding

class MessageDialog : BaseBindingDialogFragment<DialogFragmentAskBinding>() {
    private var listener: MessageDialogCallback? = null
    /**
     * These fields are filled only by create and are not saved in the arguments, so a recreated
     * dialog shows empty text.
     */
    private var content: String? = null
    private var leftText: String? = null
    private var rightText: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentAskBinding {
        return DialogFragmentAskBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // No ad is shown if the fragment has no activity or the provider returns null.
            NativeAdProvider.getNativeAd(it)?.let { it1 ->
                AdsHelper.showNativeAd(it1, binding.adView, false)
            }
        }

        binding.root.setOnClickListener {
            dismiss()
        }

        binding.tvContent.text = content ?: ""
        binding.tvLeft.text = leftText ?: ""
        binding.tvRight.text = rightText ?: ""

        binding.tvLeft.setOnClickListener {
            dismiss()
            listener?.onLeftClick()
        }
        binding.tvRight.setOnClickListener {
            dismiss()
            listener?.onRightClick()
        }
    }

    interface MessageDialogCallback {
        fun onLeftClick()
        fun onRightClick()
    }

    companion object FACTORY {
        @JvmStatic
        fun create(content: String, left: String, right: String, listener: MessageDialogCallback? = null): MessageDialog {
            return MessageDialog().apply {
                arguments = Bundle()
                this.content = content
                leftText = left
                rightText = right
                this.listener = listener
            }
        }
    }
}
