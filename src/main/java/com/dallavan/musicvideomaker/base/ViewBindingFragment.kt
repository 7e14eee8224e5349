package com.dallavan.musicvideomaker.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmerio.base.BaseBottomSheetFragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment [androidx.fragment.app.Fragment] with automatically
 * managed view binding.
 *
 * @param VB the type of generated view binding class for the fragment
 */

abstract class ViewBindingFragment<VB : ViewBinding> : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * The view comes from inflateBinding in onCreateView, so no layout resource id is supplied.
     */
    override fun getLayoutId() = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)

        return binding.root
    }
}
