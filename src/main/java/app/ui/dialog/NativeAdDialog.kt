/*
 * Dialog with OK and Cancel buttons that embeds a native ad from NativeAdProvider.getNativeAd when
 * an activity is attached and an ad is returned. OK reports true through the result callback and
 * then dismisses. Cancel just dismisses, and the callback is never called with false.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogResetEditPhotoBinding
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.NativeAdProvider
import com.elmerio.base.BaseBindingDialogFragment

class NativeAdDialog : BaseBindingDialogFragment<DialogResetEditPhotoBinding>() {
    private var onResultCallback: ((Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping this block when activity is null keeps the dialog usable without an ad.
        activity?.let { activity ->
            NativeAdProvider.instance.getNativeAd(activity)?.let {
                AdsHelper.showNativeAd(it, binding.adView, false)
            }
        }
        binding.btnOk.setOnClickListener(this::onConfirmClicked)
        binding.btnCancel.setOnClickListener(this::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        // The callback runs before dismiss, so the caller acts while the fragment is still
        // attached.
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
    ): DialogResetEditPhotoBinding {
        // The container supplies layout params only; attachToParent is false because the fragment
        // attaches the view.
        return DialogResetEditPhotoBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            onResultCallback: ((Boolean) -> Unit)?
        ): NativeAdDialog {
            val dialog = NativeAdDialog()
            dialog.onResultCallback = onResultCallback
            return dialog
        }
    }
}
