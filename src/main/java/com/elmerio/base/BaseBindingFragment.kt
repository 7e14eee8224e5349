package com.elmerio.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.elmerio.dialog.AppRateHelper
import com.elmerio.model.IModel
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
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
     * Player screens (the video editor): the video shown and what runs when the screen is left.
     */
    protected var m_video: IModel? = null
    protected var exitCallback: (() -> Unit)? = null
    private var shownFragment: Fragment? = null
    private var progressUpdating = false
    private val progressHandler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            onProgressTick()
            progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun setup(video: IModel, callback: (() -> Unit)?) {
        m_video = video
        exitCallback = callback
    }

    /**
     * The video's length in milliseconds (kept in its date-modified field), 0 without a video.
     */
    fun videoDuration(): Long = m_video?.dateModified ?: 0L

    fun seekBarMax(): Int = SEEK_BAR_MAX

    /**
     * Calls onProgressTick now and then every PROGRESS_INTERVAL_MS until stopProgressUpdate.
     */
    fun startProgressUpdate() {
        if (progressUpdating) return
        progressUpdating = true
        progressHandler.post(progressTick)
    }

    fun stopProgressUpdate() {
        progressUpdating = false
        progressHandler.removeCallbacks(progressTick)
    }

    fun isProgressUpdating(): Boolean = progressUpdating

    open fun onProgressTick() {}

    open fun updateProgress(position: Int, duration: Int, bufferedPercentage: Int) {}

    open fun pausePlayer() {}

    open fun startPlayer() {}

    open fun seekTo(position: Long) {}

    open fun isPlayWhenReady(): Boolean = false

    open fun showExitDialog() {}

    open fun onBackPressed() {
        goBack()
    }

    /**
     * True while a screen opened with showFragment (the export screen) is still there.
     */
    fun isBusy(): Boolean = shownFragment?.isAdded == true

    /**
     * Opens a screen over this one in the activity's container.
     */
    fun showFragment(fragment: Fragment, @IdRes containerId: Int, transitionType: Int) {
        shownFragment = fragment
        addFragment(fragment, containerId, transitionType)
    }

    fun removeFragmentById(@IdRes containerId: Int) {
        popChildFragmentById(containerId)
    }

    fun removeFragment(fragment: Fragment) {
        popChildFragment(fragment)
    }

    fun onPlaybackError() {
        stopProgressUpdate()
        context?.let { ToastCompat.showShortRes(it, R.string.choose_other_file) }
    }

    /**
     * Frees what a player screen holds; runs when the fragment is destroyed.
     */
    open fun release() {
        stopProgressUpdate()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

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

    companion object {
        const val SEEK_BAR_MAX = 1000
        const val PROGRESS_INTERVAL_MS = 100L
    }
}
