package com.elmerio.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.dialog.AppRateHelper
import com.ralviria.foldergallery.util.PrefsHelper

/**
 * Base Fragment class for Kotlin using ViewBinding.
 * Provides convenience methods for rating and feedback dialogs.
 *
 * @param VB ViewBinding class.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    protected lateinit var binding: VB

    /**
     * Creates binding object in subclass.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reassigned on every onCreateView, so binding always refers to the most recently created
        // view.
        binding = createBinding(inflater, container)
        return binding.getRoot()
    }

    /**
     * Returns silently when fewer than 30 days have passed since the stored last_time_rate_app
     * timestamp.
     */
    fun showRatingDialogIfDue() {
        val lastShown = PrefsHelper.getLong2(requireContext(), "last_time_rate_app")
        // 30 days in milliseconds
        if (System.currentTimeMillis() - lastShown < 2592000000L) {
            return
        }
        AppRateHelper.showRateOrExitPrompt(requireActivity(), getChildFragmentManager())
    }

    /**
     * Unlike showRatingDialogIfDue, this prompt ignores the 30-day interval.
     */
    fun showFeedbackDialog() {
        AppRateHelper.showRatePrompt(requireActivity(), getChildFragmentManager())
    }
}
