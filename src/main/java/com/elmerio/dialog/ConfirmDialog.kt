/*
 * Two-button confirmation dialog that passes the user's choice to an optional
 * ConfirmDialogCallback. noButton leads to onFirstClick and yesButton to onSecondClick, each after
 * the dialog is dismissed. Tapping the root view only dismisses.
 */
package com.elmerio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmerio.base.BaseBindingDialogFragment
import app.binding.ExitEditVideoDialogBinding

class ConfirmDialog : BaseBindingDialogFragment<ExitEditVideoDialogBinding>() {
    /**
     * Set only by newInstance and not saved in the arguments Bundle, so a fragment the system
     * recreates has no listener and its buttons just dismiss.
     */
    private var listener: ConfirmDialogCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExitEditVideoDialogBinding {
        return ExitEditVideoDialogBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener {
            dismiss()
        }

        binding.noButton.setOnClickListener {
            dismiss()
            listener?.onFirstClick()
        }
        binding.yesButton.setOnClickListener {
            dismiss()
            listener?.onSecondClick()
        }
    }

    interface ConfirmDialogCallback {
        fun onFirstClick()
        fun onSecondClick()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: ConfirmDialogCallback? = null): ConfirmDialog {
            return ConfirmDialog().apply {
                arguments = Bundle()
                this.listener = listener
            }
        }
    }
}
