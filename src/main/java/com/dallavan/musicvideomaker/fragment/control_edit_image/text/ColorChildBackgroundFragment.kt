/*
 * Lets the user pick a background color for a text sticker from a horizontal list and set its
 * opacity with a seek bar, forwarding both choices to an OnColorChangeListener. Colors come from
 * TextStickerDataProvider: the fragment registers for the provider's completion broadcast, starts
 * a load at most once if the provider is empty, and fills colorItems when data is ready. The list
 * always starts with a null entry meaning no background, so provider indices shift by one and
 * index 0 hides the opacity controls. The seek bar maps alpha 51..255 onto progress 0..204 and
 * shows it as a percentage.
 */
package com.dallavan.musicvideomaker.fragment.control_edit_image.text

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ColorItem
import com.elmerio.base.BaseBindingFragment
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.fragment.sticker.text.TextColorAdapter
import com.elmerio.loader.TextStickerDataProvider
import app.binding.ColorChildBackgroundBinding
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

class ColorChildBackgroundFragment : BaseBindingFragment<ColorChildBackgroundBinding>() {

    private var textSticker: TextSticker2? = null
    private var selectedIndex = 0
    private lateinit var adapter: TextColorAdapter
    private var listener: OnColorChangeListener? = null
    /**
     * Makes loadColors ask the provider to load at most once per fragment, so an empty result
     * after loading does not start another load.
     */
    private val loaded = AtomicBoolean(false)
    /**
     * Index 0 holds null, the no-background entry; real colors start at index 1.
     */
    private val colorItems: ArrayList<ColorItem?> = ArrayList()

    /**
     * Extends BaseControlListener, whose onActionStarted and onActionFinished bracket each seek
     * bar drag.
     */
    interface OnColorChangeListener : BaseControlListener {
        fun onBackgroundColorSelected(colorItem: ColorItem?, position: Int)
        fun onBackgroundAlphaChanged(alpha: Int)
    }

    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            when (intent.action) {
                "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE" -> loadColors()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupSeekBar() {
        adapter = TextColorAdapter(requireContext(), colorItems, selectedIndex, true, ::onColorChanged)
        adapter.attachRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter.bindRecyclerView(binding.recyclerView, binding.recyclerView.layoutManager)
        binding.recyclerView.adapter = adapter
        // Initial opacity is read only when a sticker was passed to newInstance. Example:
        // fillAlpha 153 gives progress 102 and label 60.
        if (null != textSticker) {
            binding.seekBar.max = MAX_ALPHA - MIN_ALPHA
            val alpha = textSticker!!.fillAlpha
            binding.seekBar.progress = alpha - MIN_ALPHA
            binding.tvOpacity.text = (alpha * 100 / MAX_ALPHA).toString()
            updateColorButtonVisibility(selectedIndex)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so progress set from code does not reach the
                // listener. Example: progress 0 gives alpha 51 and label 20.
                if (fromUser) {
                    val alpha = progress + MIN_ALPHA
                    binding.tvOpacity.text = (alpha * 100 / MAX_ALPHA).toString()
                    listener?.onBackgroundAlphaChanged(alpha)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onActionStarted()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onActionFinished()
            }
        })
    }

    /**
     * Loads background colors
     */
    private fun loadColors() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE"))
        // While the provider is loading, wait for its completion broadcast, which calls this
        // method again.
        if (TextStickerDataProvider.getInstance().isLoading) {
            return
        }
        // If the provider is idle and empty, start one load and return; the broadcast brings
        // control back here. On that later pass the flag is already set, so an empty provider list
        // shows only the null entry.
        if (TextStickerDataProvider.getInstance().colorItems.size == 0 && loaded.compareAndSet(false, true)) {
            TextStickerDataProvider.getInstance().loadData(requireContext())
            return
        }
        setColors(TextStickerDataProvider.getInstance().colorItems)
    }

    private fun onColorChanged(position: Int) {
        adapter.selectedPosition = position
        selectedIndex = position
        val colorItem = colorItems[position]
        // Choosing the no-background entry resets the seek bar to full opacity, progress 204 and
        // label 100, without calling onBackgroundAlphaChanged.
        if (null == colorItem) {
            binding.seekBar.progress = MAX_ALPHA - MIN_ALPHA
            binding.tvOpacity.text = 100.toString()
        }
        listener?.onBackgroundColorSelected(colorItem, position)
        updateColorButtonVisibility(selectedIndex)
    }

    private fun updateSelection() {
        // Reset before the null check so that a missing sticker selects the no-background entry.
        selectedIndex = 0
        if (textSticker == null) {
            return
        }
        val color = textSticker!!.fillColor
        if (null != color) {
            for (i in colorItems.indices) {
                // Skips the null first entry; colors match by array contents, so a sticker color
                // matching no item keeps index 0.
                val item = colorItems[i] ?: continue
                val id = item.colors
                if (Arrays.equals(color.colors, id)) {
                    selectedIndex = i
                    break
                }
            }
        }
        updateColorButtonVisibility(selectedIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setColors(colorItems: List<ColorItem>?) {
        if (colorItems == null) {
            return
        }
        this.colorItems.clear()
        this.colorItems.addAll(colorItems)
        // Inserted after copying, so provider position n appears at index n + 1.
        this.colorItems.add(0, null)

        // update color selection
        updateSelection()
        adapter.selectPosition(selectedIndex, false)
        adapter.notifyDataSetChanged()

        // scroll to selected color
        if (selectedIndex >= 0 && selectedIndex < this.colorItems.size) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Sets text sticker
     *
     * @param textSticker text sticker to set
     */
    @SuppressLint("SetTextI18n")
    fun setTextSticker(textSticker: TextSticker2) {
        // Writes to binding and the adapter, so the view must already exist.
        this.textSticker = textSticker
        val alpha = this.textSticker!!.fillAlpha
        binding.seekBar.progress = alpha - MIN_ALPHA
        binding.tvOpacity.text = (alpha * 100 / MAX_ALPHA).toString()
        updateSelection()
        adapter.selectPosition(selectedIndex, true)

        // scroll to selected color
        if (selectedIndex >= 0 && selectedIndex < colorItems.size) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?) = ColorChildBackgroundBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSeekBar()
        // load colors
        loadColors()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /**
     * Shows the opacity controls only when a color (not the empty first item) is selected.
     */
    private fun updateColorButtonVisibility(selectedIndex: Int) {
        // INVISIBLE rather than GONE keeps the opacity row's space reserved in the layout.
        binding.layoutOpacity.visibility = if (selectedIndex > 0) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Lowest alpha the seek bar allows, 20 percent by the label formula 51 * 100 / 255.
         */
        private const val MIN_ALPHA = 51
        private const val MAX_ALPHA = 255

        fun newInstance(textSticker: TextSticker2?, listener: OnColorChangeListener? = null): ColorChildBackgroundFragment {
            val fragment = ColorChildBackgroundFragment()
            fragment.textSticker = textSticker
            fragment.listener = listener
            return fragment
        }
    }
}
