/*
 * Dialog picker that shows sticker categories in a horizontal list and the selected category's
 * stickers in a four-column grid. Once the view exists, category names are loaded through
 * AsyncTaskRunner from VideoUtils.stickers. Each category's sticker paths are looked up in
 * StickerUtil.stickerPaths under the keys sticker1, sticker2 and so on. Both adapters hold the
 * fragment's own lists, which are cleared and refilled before each notify. Picks and dismissals go
 * to a StickerCallback kept only in a field set by newInstance, not in the arguments bundle, so a
 * fragment the system recreates has no callback.
 */
package com.dallavan.musicvideomaker.fragment.sticker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallavan.musicvideomaker.base.ViewBindingFragment
import com.elmerio.fragment.sticker.StickerAdapter
import com.elmerio.fragment.sticker.StickerCallback
import com.elmerio.fragment.sticker.StickerTitleAdapter
import com.elmerio.task.AsyncTaskRunner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralviria.foldergallery.util.StickerUtil
import com.ralviria.foldergallery.util.VideoUtils
import app.binding.FragmentSticker2Binding

@SuppressLint("NotifyDataSetChanged")
class StickerDialogFragment : ViewBindingFragment<FragmentSticker2Binding>() {
    private val categories = ArrayList<String>()
    private val stickers = ArrayList<String>()
    /**
     * Every use goes through ?., so a null callback simply means nothing is reported.
     */
    private var callback2: StickerCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(callback: StickerCallback? = null): StickerDialogFragment {
            // The arguments bundle stays empty, and the callback is assigned directly to the
            // field.
            val bundle = Bundle()
            val fragment = StickerDialogFragment()
            fragment.arguments = bundle
            fragment.callback2 = callback
            return fragment
        }
    }

    /**
     * Created on first access in setupRecyclers. The listener passes a zero-based position, which
     * onTitleSelected turns into a map key.
     */
    private val categoryAdapter: StickerTitleAdapter by lazy {
        StickerTitleAdapter(context, categories)
            .setOnTitleSelectedListener { pos -> onTitleSelected(pos) }
    }

    /**
     * lazy caches its first result. If context is null at that moment, the adapter stays null for
     * good and every later stickerAdapter?.notifyDataSetChanged is skipped.
     */
    private val stickerAdapter: StickerAdapter? by lazy {
        context?.let {
            StickerAdapter(it, stickers) { pos ->
                dismiss()
                // onDismiss also calls onStickerPickerDismissed, so a selection reaches the
                // callback as both onStickerPicked and onStickerPickerDismissed.
                callback2?.onStickerPicked(stickers[pos])
            }
        }
    }

    /**
     * Position 0 maps to the key sticker1 and position 2 to sticker3. If a key is missing, the
     * current stickers and scroll position are left unchanged.
     */
    private fun onTitleSelected(pos: Int) {
        val newList = StickerUtil.stickerPaths["sticker" + (pos + 1)]
        newList?.let {
            stickers.clear()
            stickers.addAll(it)
            binding.rvSticker.scrollToPosition(0)
            stickerAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadCategories() {
        val taskRunner = AsyncTaskRunner()
        taskRunner.execute({
            fetchStickerFolders()
        }, object : AsyncTaskRunner.TaskCallback<List<String>> {

            // An empty result leaves both lists as they were. Otherwise the grid is filled from
            // key sticker1, which is the same key onTitleSelected uses for position 0. The
            // category names and the numbered keys therefore have to be in the same order.
            override fun onSuccess(data: List<String>) {
                if (data.isEmpty()) return
                categories.clear()
                categories.addAll(data)
                categoryAdapter.notifyDataSetChanged()

                // Load the first category's stickers
                StickerUtil.stickerPaths["sticker" + 1]?.let {
                    stickers.clear()
                    stickers.addAll(it)
                    stickerAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(e: Exception) {

            }
        })
    }

    private fun fetchStickerFolders(): List<String> {
        return VideoUtils.stickers
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSticker2Binding {
        return FragmentSticker2Binding.inflate(inflater)
    }

    /**
     * Despite its name, this only turns off dragging and cancel-on-outside-touch. It does nothing
     * when the dialog is not a BottomSheetDialog.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as? BottomSheetDialog
        d?.let {
            it.behavior.isDraggable = false

            // Không cho tắt khi ấn ra ngoài
            it.setCanceledOnTouchOutside(false)
        }

    }

    private fun matchParentHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    private fun setupRecyclers() {
        // --- Category Title ---
        binding.rvTitle.apply {
            layoutManager = LinearLayoutManager(this@StickerDialogFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // --- Sticker List ---
        binding.rvSticker.apply {
            // Four stickers per row.
            layoutManager = GridLayoutManager(this@StickerDialogFragment.context, 4)
            adapter = stickerAdapter
        }

        // --- Close Button ---
        binding.ivClose.setOnClickListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }


    /**
     * A dim amount of 0 leaves the screen behind the dialog undarkened. The sheet settings are
     * applied from the show listener, once the dialog is on screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener { di ->
            expandBottomSheet(di)
        }

        return dialog
    }

    /**
     * This runs for every dismissal, whether from the close button, a sticker pick or anything
     * else. The callback is told before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback2?.onStickerPickerDismissed()
        super.onDismiss(dialog)
    }

    /**
     * The recyclers get their adapters first, so the notify calls made when loadCategories
     * delivers its data reach adapters that are already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclers()
        loadCategories()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }
}
