package com.elmerio.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * Generic DialogFragment base class using View Binding in Kotlin.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    protected lateinit var binding: VB

    /**
     * Implement to inflate the binding for the Dialog.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Returns 0 because the view comes from createBinding, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun initArguments(bundle: Bundle) {
        // Optional to override
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Optional to override
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each dialog keeps what its factory hands it (texts, callbacks) only in fields. One that
        // the system recreates has lost them, so it closes rather than show without them.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content is added, so it is
        // done here, before the root is returned.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the binding root's own background show through.
        requireDialog().window!!.setBackgroundDrawable(ColorDrawable(0))
        binding = createBinding(inflater, container)
        return binding.root
    }
}
