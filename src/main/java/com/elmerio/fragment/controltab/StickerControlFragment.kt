/*
 * Shows the sticker or text entries of the export data as a horizontal, selectable list above a
 * timeline strip, and passes add, edit and delete requests to a ControlActionListener. The list is
 * a per-type filtered copy of ExportData.instance.stickers, rebuilt by reloadStickers. The
 * selection is kept both in selectedSticker and in the adapter's position, matched by sticker
 * identity. setModel must run before the view is created, because setupViews loads the timeline
 * source once. setupViews must also run before reloadStickers, because the adapter is lateinit.
 */
package com.elmerio.fragment.controltab

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentControlStickerBinding
import com.bs.tech.hsticker.BaseSticker
import com.daasuu.gpuv.composer.IStickerComposer
import com.elmerio.base.BaseBindingFragment
import com.elmerio.custom.WrapContentLinearLayoutManager
import com.elmerio.fragment.sticker.StickerTextAdapter
import com.elmerio.model.ExportData
import com.elmerio.model.IModel
import com.elmerio.utils.DebugLog
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import sticker.StickerEntry
import java.io.File

class StickerControlFragment : BaseBindingFragment<FragmentControlStickerBinding>(),
    View.OnClickListener {
    annotation class ControlType

    /**
     * TYPE_STICKER or TYPE_TEXT selects the icons and labels; any other value, such as TYPE_EXTRA,
     * keeps the layout defaults and shows no warning toast.
     */
    @StickerEntry.StickerType
    private var type = 0
    private var controlListener: ControlActionListener? = null
    private var selectedSticker: StickerEntry? = null
    private var startTime: Long = 0
    private var model: IModel? = null
    private var paths: List<String?>? = null
    private lateinit var stickerAdapter: StickerTextAdapter
    /**
     * Holds only entries of the current type, in ExportData order; the adapter shares this list,
     * so it is changed in place and never replaced.
     */
    private val stickerItems = ArrayList<StickerEntry>()

    private fun setupViews() {
        with(binding) {
            timelineView.isEnabled = false
            timelineView.setTemplateTime(1000)
            updateTimeline()
            updateTimelineProgress(selectedSticker)
            // The callback's position indexes stickerItems; an entry whose sticker is not a
            // BaseSticker reaches the listener as null.
            stickerAdapter =
                StickerTextAdapter(context, stickerItems, type) { position: Int ->
                    selectedSticker = stickerItems[position]
                    updateTimelineProgress(selectedSticker)
                    controlListener?.onStickerSelected(selectedSticker?.sticker as? BaseSticker, position)
                }
            recyclerView.adapter = stickerAdapter
            recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            when (type) {
                0 -> {
                    icAdd.setImageResource(R.drawable.ic_add_sticker_v2)
                    icEdit.setImageResource(R.drawable.ic_edit_sticker_v2)
                    tvAdd.text = getString(R.string.add_sticker)
                    tvEdit.text = getString(R.string.duration)
                }

                1 -> {
                    icAdd.setImageResource(R.drawable.ic_add_text_v2)
                    icEdit.setImageResource(R.drawable.ic_edit_text_v2)
                    tvAdd.text = getString(R.string.add_text)
                    tvEdit.text = getString(R.string.edit_text)
                }
            }
            btnAdd.setOnClickListener(this@StickerControlFragment)
            btnEdit.setOnClickListener(this@StickerControlFragment)
            btnDelete.setOnClickListener(this@StickerControlFragment)
            btnBack.setOnClickListener {
                goBack()
            }
        }
    }

    private fun showSelectionWarning() {
        // Cancelling first keeps repeated taps from queueing several toasts.
        ToastCompat.cancel()
        when (type) {
            TYPE_STICKER -> ToastCompat.showRes(
                context,
                R.string.you_must_select_sticker_to_take_this_action
            )

            TYPE_TEXT -> ToastCompat.showRes(
                context,
                R.string.you_must_select_text_to_take_this_action
            )
        }
    }

    private fun updateTimeline() {
        // A model takes precedence over paths: with both set, only the video source is loaded, and
        // with neither set the existing frames are kept.
        if (model != null || paths != null) {
            binding.timelineView.clearFrames()
            if (model != null) {
                binding.timelineView.setVideoSource(
                    context,
                    model!!.path,
                    Uri.fromFile(File(model!!.path))
                )
                return
            }
            if (paths != null) {
                binding.timelineView.setImageSource(paths, startTime)
            }
        }
    }

    /**
     * With no model nothing changes. Offsets are divided by the clip's duration, which the media
     * loader keeps in dateModified, e.g. 2000 and 5000 over 10000 give 0.2 and 0.5. A null entry
     * sets both ends to 0.
     */
    private fun updateTimelineProgress(stickerEntry: IStickerComposer?) {
        model?.let { clip ->
            stickerEntry?.let {
                val duration = clip.dateModified
                DebugLog.log(
                    "zzzz updateTimelineViewByXSticker startTime=" +
                            it.startOffset / duration.toFloat() +
                            "\nendTime=" +
                            it.endOffset / duration.toFloat() +
                            "\nlongStart=" +
                            it.startOffset +
                            "\nlongEnd=" +
                            it.endOffset
                )
                binding.timelineView.leftProgress =
                    it.startOffset * 1.0f / duration.toFloat()
                binding.timelineView.rightProgress = it.endOffset * 1.0f / duration.toFloat()
            } ?: run {
                binding.timelineView.leftProgress = 0f
                binding.timelineView.rightProgress = 0f
            }
        }
    }

    /**
     * Reloads first so the new sticker is already in stickerItems when it is looked up by
     * identity.
     */
    fun onStickerAdded(stickerEntry: BaseSticker?) {
        reloadStickers()
        onStickerSelected(stickerEntry)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reloadStickers() {
        // Rebuilds from a snapshot filtered by type: with stored types 0, 1, 0, 1, 1 and type 1,
        // stickerItems holds the 2nd, 4th and 5th entries.
        stickerItems.clear()
        val stickerEntryList = ExportData.instance.stickers
        val count = stickerEntryList.size
        for (i in 0 until count) {
            if (type == stickerEntryList[i].type) {
                stickerItems.add(stickerEntryList[i])
            }
        }
        // Restores the previous selection in the rebuilt list. If its sticker is no longer listed,
        // nothing changes; if it is not a BaseSticker, the cast gives null and the selection is
        // cleared.
        onStickerSelected(selectedSticker?.sticker as? BaseSticker)
        stickerAdapter.notifyDataSetChanged()
    }

    /**
     * The argument is unused; the selection is cleared after the reload.
     */
    fun onStickerDeleted(stickerEntry: BaseSticker?) {
        reloadStickers()
        onStickerSelected(null)
    }

    /**
     * Matches the wrapped sticker by reference, not equals; a non-null sticker that is not in the
     * list leaves the selection and timeline untouched.
     */
    fun onStickerSelected(stickerEntry: BaseSticker?) {
        if (stickerEntry == null) {
            selectedSticker = null
            stickerAdapter.setSelectedPosition(-1)
            updateTimelineProgress(selectedSticker)
            doNothing()
            return
        }
        val count = stickerItems.size
        for (i in 0 until count) {
            if (stickerItems[i].sticker === stickerEntry) {
                selectedSticker = stickerItems[i]
                stickerAdapter.setSelectedPosition(i)
                updateTimelineProgress(selectedSticker)
                doNothing()
                return
            }
        }
    }

    /**
     * Only stores the values; setupViews reads them when the view is built, so calls made after
     * that show up only when the view is rebuilt.
     */
    fun setModel(model: IModel? = null, paths: List<String?>? = null, startTime: Long) {
        this.startTime = startTime
        this.model = model
        this.paths = paths
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_add -> controlListener?.onAddSticker(type)
            R.id.btn_delete -> {
                if (selectedSticker == null) {
                    showSelectionWarning()
                } else {
                    // The list is not rebuilt here, so the deleted entry stays selected until
                    // reloadStickers runs, for example through onStickerDeleted.
                    controlListener?.onDeleteSticker(selectedSticker)
                    stickerAdapter.notifyDataSetChanged()
                }
            }

            R.id.btn_edit -> if (selectedSticker == null) {
                showSelectionWarning()
            } else {
                controlListener?.onEditSticker(selectedSticker!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews initialises stickerAdapter, which reloadStickers then uses.
        setupViews()
        reloadStickers()
    }

    private fun getStartTime(): Long {
        return startTime
    }

    private fun doNothing() {}

    val currentTab: Int
        get() = type

    companion object StickerControlFactory {
        const val TYPE_STICKER = 0
        const val TYPE_TEXT = 1
        const val TYPE_EXTRA = 2

        @JvmStatic
        fun newInstance(
            entry: StickerEntry?,
            @StickerEntry.StickerType type: Int,
            listener: ControlActionListener?
        ): StickerControlFragment {
            val fragment = StickerControlFragment()
            // The entry is held only as a field; when the view is created, reloadStickers
            // highlights it if its sticker appears in the filtered list.
            fragment.selectedSticker = entry
            fragment.type = type
            fragment.controlListener = listener
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentControlStickerBinding {
        return FragmentControlStickerBinding.inflate(inflater)
    }
}
