/*
 * Hosts a timeline panel for choosing a start and end on a video for a StickerEntry. create stores
 * the mode, duration, video model, entry, listener and an optional apply action. onViewCreated
 * sets up the buttons and the timeline only when both the entry and the video exist; otherwise it
 * reports onDone at once. Dragging is reported as action start and finish. Apply hands the left
 * and right progress fractions to onTimeChanged, and cancel or back restores the entry's original
 * times before onDone.
 */
package com.elmerio.fragment.sticker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import app.binding.EditTimeStickerBinding
import com.elmerio.base.BaseBindingFragment
import com.elmerio.custom.timelineview.CustomVideoTimelineView
import com.elmerio.custom.timelineview.TemplateVideoTimelineView
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.model.IModel
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.VideoUtils
import sticker.StickerEntry
import java.io.File
import kotlin.math.roundToLong

class VideoTrimFragment : BaseBindingFragment<EditTimeStickerBinding>(), View.OnClickListener {

    private var video: IModel? = null
    /**
     * Turns the entry's start and end times into progress fractions, and is also written into the
     * entry as its end time during setup.
     */
    private var duration: Long = 0
    @ModeFlag
    private var position = 0

    private var trimState: StickerEntry? = null
    private var listener: TrimListener? = null
    private var applyAction: (() -> Unit)? = null
    private var frames = ArrayList<String>()
    /**
     * Both values are read lazily. setupTimeline reads them before it resets the entry, so they
     * keep the times the entry had before this panel changed them, and cancelTrim writes those
     * times back.
     */
    private val startProgress by lazy { trimState!!.startTime }
    private val endProgress by lazy { trimState!!.endTime }

    private val timelineView by lazy {
        binding.csTimelineView
    }

    private fun setupTimeline(rootView: View) {
        timelineView.setTemplateTime(1000)
        timelineView.clearFrames()

       // With no frame paths and a video model present, the timeline loads the video file.
       // Otherwise it uses the frames list together with duration.
       if(frames.isEmpty() && video!=null){
           timelineView.setVideoSource(
               context,
               video!!.getPath(),
               VideoUtils.getFileUri(
                   File(video!!.getPath()), requireContext()
               )
           )
        }else{
           timelineView.setImageSource(frames, duration)
        }

        // Times map to fractions of duration. For example, start 2000 and end 6000 with duration
        // 10000 give 0.2 and 0.6.
        timelineView.leftProgress = startProgress.toFloat() / duration
        timelineView.rightProgress = endProgress.toFloat() / duration

        timelineView.setOnProgressChangeListener(object :
            CustomVideoTimelineView.OnProgressChangeListener {
            override fun onDragStart(fromUser: Boolean) {
                listener?.onActionStarted()
            }

            override fun onDragEnd(fromUser: Boolean) {
                listener?.onActionFinished()
            }

            override fun onProgressChanged(fromUser: Boolean, start: Long, end: Long) {
            }
        })

        // Once the handles are placed, the entry is widened to the full range from 0 to duration.
        trimState?.startTime = 0L
        trimState?.endTime = duration
    }

    private fun setupButtons(rootView: View) {
        // In MODE_TRIM with an entry, cancel and the duration title are hidden, and cancel gets no
        // click listener.
        if (trimState != null && position == MODE_TRIM) {
            binding.btnCancel.visibility = View.INVISIBLE
            binding.tvDurationTitle.visibility = View.INVISIBLE
            binding.btnApply.setImageResource(R.drawable.ic_text_edit_apply)
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            binding.tvDurationTitle.visibility = View.VISIBLE
            binding.btnApply.setImageResource(R.drawable.ic_apply_duration)
            binding.btnCancel.setOnClickListener(this)
        }
        binding.btnApply.setOnClickListener(this)
    }

    /**
     * Asks the timeline to update its template progress before reading the left and right
     * progress, the same order that apply uses.
     */
    fun getProgressRange(): Pair<Float, Float> {
        timelineView.updateTemplateProgress()
        return Pair(timelineView.leftProgress, timelineView.rightProgress)
    }

    fun cancelTrim() {
        trimState?.startTime = startProgress
        trimState?.endTime = endProgress
        listener?.onDone(position)
    }

    /** Back, which the editor hands to this panel, cancels as the cancel button does. */
    override fun onBackPressed() = cancelTrim()

    @SuppressLint("NonConstantResourceId")
    override fun onClick(rootView: View) {
        when (rootView.id) {
            R.id.btn_apply -> {
                // A supplied applyAction takes over apply entirely and skips both the length check
                // and onTimeChanged.
                if (applyAction != null) {
                    applyAction?.invoke()
                } else {
                    // Play time is rounded before the 1000 check, so 999.6 passes as 1000 while
                    // 999.4 shows the time_fail toast.
                    if (timelineView.playTime.roundToLong() < 1000) {
                        ToastCompat.cancel()
                        ToastCompat.showRes(context,R.string.time_fail)
                    } else {
                        timelineView.updateTemplateProgress()
                        val leftProgress = timelineView.leftProgress
                        val rightProgress = timelineView.rightProgress
                        listener?.onTimeChanged(leftProgress, rightProgress)
                    }
                }
            }
            R.id.btn_cancel -> cancelTrim()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditTimeStickerBinding {
        return EditTimeStickerBinding.inflate(inflater)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        if (trimState != null && video != null) {
            setupButtons(rootView)
            setupTimeline(rootView)
        } else {
            listener?.onDone(position)
        }
    }

    interface TrimListener : BaseControlListener {
        fun onDone(@ModeFlag position: Int)

        fun onTimeChanged(start: Float, end: Float)
    }

    /**
     * Uses the same rounded test as apply, so both agree on which selections are valid.
     */
    fun isTrimValid():Boolean{
        return timelineView.playTime.roundToLong() >= 1000
    }


    companion object {
        const val MODE_NONE: Int = 0
        const val MODE_TRIM: Int = 1

        fun create(
            @ModeFlag mode: Int, state: StickerEntry?, video: IModel, listener: TrimListener? = null, applyAction: (() -> Unit)? = null
        ): VideoTrimFragment {
            val fragment = VideoTrimFragment()
            fragment.position = mode
            fragment.duration = video.getDateModified()
            fragment.video = video
            fragment.trimState = state
            fragment.listener = listener
            fragment.applyAction = applyAction
            return fragment
        }
    }

    @IntDef(MODE_NONE, MODE_TRIM)
    annotation class ModeFlag
}
