/*
 * Export dialog that shows the video length, offers 480p, 720p or 1080p, and asks for a file name.
 * newInstance puts the duration in the arguments and keeps the save callback in a field, and
 * initView connects the views. On save, the name must not be blank, and no .mp4 with that name may
 * already exist in MediaUtils.getSaveDirectory(). It then gives the chosen VideoQuality ordinal
 * and the name to the callback and dismisses.
 */
package com.elmerio.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dallavan.musicvideomaker.base.ViewBindingFragment
import com.elmerio.service.handle.VideoExportHandle
import com.elmerio.utils.ToastCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.MediaUtils
import com.ralviria.foldergallery.util.VideoUtils
import app.binding.DialogExportQualityBinding
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class VideoSaveDialog : ViewBindingFragment<DialogExportQualityBinding>() {
    private var saveCallback: ((Int, String) -> Unit)? = null
    /**
     * Duration in milliseconds, or 0 when no arguments were set.
     */
    private val duration: Long by lazy { arguments?.getLong(DURATION_KEY) ?: 0L }
    /**
     * Made lazily and only once for each instance, so the text set in the field and the cursor
     * position both use the same name.
     */
    private val defaultName: String by lazy { VideoUtils.createVideoFileName() }
    /**
     * Holds a VideoQuality ordinal, not the enum value, and starts at 720p.
     */
    private val selectedResolution = AtomicInteger(VideoExportHandle.VideoQuality.VIDEO_720P.ordinal)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogExportQualityBinding {
        return DialogExportQualityBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog is not a BottomSheetDialog, the cast gives null and the sheet keeps its
        // default behaviour.
        dialog.setOnShowListener {
            // Opens the bottom sheet fully and keeps it from being dragged
            (it as? BottomSheetDialog)?.apply {
                behavior.isDraggable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // For example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as "2" plus the
        // minute label and "5" plus the second label; Locale.ENGLISH keeps the digits in Western
        // form.
        binding.durationDescText.text = String.format(
            Locale.ENGLISH,
            "%d" + requireContext().getString(R.string.export_min) + " %d" + requireContext().getString(R.string.export_sec),
            TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS),
            TimeUnit.SECONDS.convert(duration, TimeUnit.MILLISECONDS) % 60
        )

        // Highlights the row that matches the starting value of selectedResolution.
        selectResolution(VideoExportHandle.VideoQuality.VIDEO_720P.ordinal)
        binding.quality720Layout.setOnClickListener { selectResolution(VideoExportHandle.VideoQuality.VIDEO_720P.ordinal) }
        binding.quality480Layout.setOnClickListener { selectResolution(VideoExportHandle.VideoQuality.VIDEO_480P.ordinal) }
        binding.quality1080Layout.setOnClickListener { selectResolution(VideoExportHandle.VideoQuality.VIDEO_1080P.ordinal) }

        binding.fileNameInput.setText(defaultName)
        // The filter is added after setText, so it never checks the generated default name.
        binding.fileNameInput.filters = arrayOf(nameFilter)
        binding.fileNameInput.setSelection(defaultName.length)
        // selectAll comes after setSelection, so the whole default name ends up selected and
        // typing replaces it.
        binding.fileNameInput.selectAll()

        binding.cancelIcon.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener {
            val outputName = binding.fileNameInput.text
            // The trim check also rejects names made only of spaces, such as "   ".
            if (outputName.isNullOrEmpty() || outputName.trim().isEmpty()) {
                ToastCompat.showShortRes(requireContext(), R.string.must_no_be_empty)
                return@setOnClickListener
            }
            // For example, the name "trip" becomes the save directory plus separator plus
            // "trip.mp4".
            val ouPath = MediaUtils.getSaveDirectory() + File.separator + outputName + ".mp4"
            if (File(ouPath).exists()) {
                ToastCompat.showShortRes(requireContext(), R.string.video_name_is_exist)
                return@setOnClickListener
            }
            // The first argument is the stored ordinal, not a VideoQuality value.
            saveCallback?.invoke(selectedResolution.get(), outputName.toString())
            dismiss()
        }
    }

    /**
     * Any value other than the 480p or 1080p ordinals highlights the 720p row, but the value
     * itself is still stored as given.
     */
    private fun selectResolution(quality: Int) {
        selectedResolution.set(quality)
        if (quality == VideoExportHandle.VideoQuality.VIDEO_480P.ordinal) {
            binding.quality720Layout.isSelected = false
            binding.quality480Layout.isSelected = true
            binding.quality1080Layout.isSelected = false
        } else if (quality == VideoExportHandle.VideoQuality.VIDEO_1080P.ordinal) {
            binding.quality720Layout.isSelected = false
            binding.quality480Layout.isSelected = false
            binding.quality1080Layout.isSelected = true
        } else {
            binding.quality720Layout.isSelected = true
            binding.quality480Layout.isSelected = false
            binding.quality1080Layout.isSelected = false
        }
    }

    // Accepts only letters, digits, '_', '-' and spaces in the file name
    val nameFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            val sourceChar = source[i].toString()

            // One bad character rejects the whole inserted range, so pasting "a/b" adds nothing.
            // Character.isLetterOrDigit also accepts letters outside ASCII, such as accented ones.
            if (!Character.isLetterOrDigit(source[i]) && sourceChar != "_" && sourceChar != "-" && sourceChar != " ") {
                return@InputFilter ""
            }
        }
        null
    }

    companion object {
        /**
         * Bundle key that newInstance uses to write the duration and the duration property uses to
         * read it.
         */
        const val DURATION_KEY = "dw-video-duration"

        @JvmStatic
        fun newInstance(duration: Long, saveVideoCb: (Int, String) -> Unit): VideoSaveDialog {
            return VideoSaveDialog().apply {
                arguments = Bundle().apply {
                    putLong(DURATION_KEY, duration)
                }
                // The callback lives only in this field, so a recreated dialog's save button
                // checks the name and dismisses but reports nothing.
                saveCallback = saveVideoCb
            }
        }
    }
}
