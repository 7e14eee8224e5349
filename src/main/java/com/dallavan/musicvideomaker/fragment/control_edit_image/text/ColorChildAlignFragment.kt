/*
 * Shows the available fonts in a three-column grid and reports the one the user taps, together
 * with the current text sticker, to an OnItemSelectedListener. Fonts come from the
 * TextStickerDataProvider singleton, and while it is still loading the fragment waits for a local
 * completion broadcast and then loads again. After each load, the sticker's font path decides
 * which grid item is highlighted and scrolled into view. newInstance stores the sticker and
 * listener as plain fields, and setTextSticker can replace the sticker later, once the view and
 * adapter have been built in onViewCreated.
 */
package com.dallavan.musicvideomaker.fragment.control_edit_image.text

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ListTextFont
import com.elmerio.base.BaseBindingFragment
import com.elmerio.fragment.sticker.text.FontListAdapter
import com.elmerio.loader.TextStickerDataProvider
import com.photo.video.editor.slideshow.videomaker.R
import app.binding.ColorChildAlignFragmentBinding

class ColorChildAlignFragment : BaseBindingFragment<ColorChildAlignFragmentBinding>() {

    private var textSticker: TextSticker2? = null
    private lateinit var mAdapter: FontListAdapter
    private var selectedIndex = 0
    private var listener: OnItemSelectedListener? = null
    /**
     * Refilled in place by loadFonts; positions reported by the adapter index straight into this
     * list.
     */
    private val fontList: MutableList<ListTextFont> = ArrayList()

    /**
     * Reruns loadFonts when the provider announces that its text data is ready.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            when (intent.action) {
                "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE" -> loadFonts()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupRecyclerView() {
        // The click callback first records the tapped position on the adapter, then reports the
        // font at that same index in fontList.
        mAdapter = FontListAdapter(requireContext(), fontList, selectedIndex, { view, i ->
            mAdapter.selectedPosition = i
            listener?.onItemSelected(textSticker, fontList[i], i)
        })
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mAdapter.setAnimationResId(R.anim.animation_bot_to_top)
        mAdapter.bindRecyclerView(binding.recyclerView, binding.recyclerView.layoutManager)
        binding.recyclerView.adapter = mAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadFonts() {
        // Unregistering before registering means repeated calls, including the one made from the
        // receiver itself, leave one registration instead of stacking duplicates that would each
        // fire.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE"))
        // While the provider is still loading, return and wait for the completion broadcast, which
        // calls this method again.
        if (TextStickerDataProvider.getInstance().isLoading) {
            return
        }
        fontList.clear()
        fontList.addAll(TextStickerDataProvider.getInstance().fonts)
        mAdapter.notifyDataSetChanged()
        updateSelection()
    }

    private fun scrollToSelected() {
        // Guards the empty list, where even index 0 is out of range.
        if (selectedIndex < 0 || selectedIndex >= fontList.size) {
            return
        }
        binding.recyclerView.scrollToPosition(selectedIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelection() {
        if (textSticker == null) {
            return
        }
        // Defaults to the first font, which stays selected when the sticker has no font path or no
        // path matches. Example: if item 4's font_path equals the sticker's fontPath, the loop
        // stops with selectedIndex 4.
        selectedIndex = 0
        val fontPath = textSticker!!.fontPath
        for (i in fontList.indices) {
            if (TextUtils.isEmpty(fontPath) || fontList[i].font_path == null) {
                continue
            }
            if (fontList[i].font_path == fontPath) {
                selectedIndex = i
                break
            }
        }
        mAdapter.setSelectedPosition(selectedIndex, false)
        mAdapter.notifyDataSetChanged()

        // scroll to selected font
        scrollToSelected()
    }

    /**
     * Sets the text sticker and selects its font in the list.
     *
     * @param textSticker sticker to edit; ignored when null
     */
    @SuppressLint("SetTextI18n")
    fun setTextSticker(textSticker: TextSticker2?) {
        // A null sticker is ignored and the previous one is kept.
        if (textSticker == null) {
            return
        }
        this.textSticker = textSticker
        // Uses mAdapter, so this must run after onViewCreated has built it.
        updateSelection()
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?) = ColorChildAlignFragmentBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // load fonts
        loadFonts()
    }

    override fun onDestroyView() {
        // Stops completion broadcasts from reaching loadFonts once the view is gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(textSticker: TextSticker2?, font: ListTextFont?, position: Int)
    }

    companion object {

        @JvmStatic
        fun newInstance(textSticker: TextSticker2?, listener: OnItemSelectedListener?): ColorChildAlignFragment {
            val fragment = ColorChildAlignFragment()
            fragment.textSticker = textSticker
            fragment.listener = listener
            return fragment
        }
    }
}
