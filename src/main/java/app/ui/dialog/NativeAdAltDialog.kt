/*
 * Confirmation dialog that shows an alternate native ad from NativeAdProvider and reports a
 * confirm through a result callback. The ad goes into adView only when an activity is attached and
 * the provider returns an ad; otherwise the dialog opens without it. Confirm calls the callback
 * with true and then dismisses. Cancel only dismisses, so this class never passes false.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogStopExportBinding
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.NativeAdProvider
import com.elmerio.base.BaseBindingDialogFragment

class NativeAdAltDialog : BaseBindingDialogFragment<DialogStopExportBinding>() {
    private var onResultCallback: ((Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            NativeAdProvider.instance.getAltNativeAd(activity)?.let {
                AdsHelper.showNativeAd(it, binding.adView, false)
            }
        }
        binding.okText.setOnClickListener(this::onConfirmClicked)
        binding.cancelText.setOnClickListener(this::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        onResultCallback?.invoke(true)
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStopExportBinding {
        // The binding is inflated against the container without attaching to it, and the fragment
        // adds the root view itself.
        return DialogStopExportBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            onResultCallback: ((Boolean) -> Unit)?
        ): NativeAdAltDialog {
            val dialog = NativeAdAltDialog()
            // The callback lives in a field rather than in arguments, so it is set only through
            // this factory.
            dialog.onResultCallback = onResultCallback
            return dialog
        }
    }
}
