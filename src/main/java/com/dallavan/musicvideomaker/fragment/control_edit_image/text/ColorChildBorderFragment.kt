/*
 * Shows a text sticker's border color choices and border size slider, and reports the user's picks
 * to a ColorSelectionListener. The color list comes from TextStickerDataProvider, which may load
 * in the background and announce completion by a local broadcast. That broadcast is caught by
 * dataReceiver, which loads the colors again. The list gets an extra null entry at index 0 meaning
 * no border, so selectedIndex 0 is "none" and provider colors start at 1. The slider works in
 * progress units, where progress = borderSize - 3 and the label shows progress + 1.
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
import app.binding.ColorChildBorderBinding
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ColorItem
import com.elmerio.base.BaseBindingFragment
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.fragment.sticker.text.TextColorAdapter
import com.elmerio.loader.TextStickerDataProvider
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

class ColorChildBorderFragment : BaseBindingFragment<ColorChildBorderBinding>() {

    private var sticker: TextSticker2? = null
    private var selectedIndex: Int = 0
    private lateinit var adapter: TextColorAdapter
    private var borderSize: Int = 0
    private var listener: ColorSelectionListener? = null
    private val colorItems = ArrayList<ColorItem?>()

    /**
     * Selects the color whose values match the sticker's border and scrolls to it. It uses adapter
     * and binding, so it must only be called after onViewCreated has run setupViews. A null
     * sticker is ignored.
     */
    fun bindSticker(sticker: TextSticker2?) {
        if (sticker == null) return
        this.sticker = sticker
        syncSelection()
        adapter.selectPosition(selectedIndex, force = true)
        if (selectedIndex in colorItems.indices) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ColorChildBorderBinding {
        return ColorChildBorderBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews must run first, because showColors needs adapter to exist.
        loadColors()
    }

    override fun onDestroyView() {
        // Pairs with the registration in loadColors, so no receiver outlives the view.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(dataReceiver) }
        super.onDestroyView()
    }

    /**
     * Makes sure loadData is asked for at most once per fragment, even if loading finishes with no
     * colors.
     */
    private val loadRequested = AtomicBoolean(false)

    /**
     * Unregistering before registering stops the receiver from being added twice when the
     * broadcast calls this method again. While the provider is loading, it waits for the
     * broadcast. An empty list triggers one load request. After that, whatever the provider holds
     * is shown, even an empty list, which leaves only the no-border entry.
     */
    private fun loadColors() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(dataReceiver)
            LocalBroadcastManager.getInstance(it).registerReceiver(
                dataReceiver,
                IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE")
            )
        }
        val provider = TextStickerDataProvider.getInstance()
        if (provider.isLoading) return
        if (provider.colorItems.size == 0 && loadRequested.compareAndSet(false, true)) {
            provider.loadData(context)
            return
        }
        showColors(provider.colorItems)
    }

    /**
     * Calls loadColors again when loading completes, which then finds the data ready.
     */
    var dataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            when (intent.action) {
                "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE" -> loadColors()
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showColors(list: List<ColorItem>?) {
        if (list == null) return
        // Copies the provider list instead of keeping it, because the adapter was built over
        // colorItems and the leading null entry must not be added to the provider's list.
        colorItems.clear()
        colorItems.addAll(list)
        colorItems.add(0, null) // empty entry: no border color
        syncSelection()
        adapter.selectPosition(selectedIndex, force = false)
        adapter.notifyDataSetChanged()
        if (selectedIndex in colorItems.indices) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        adapter = TextColorAdapter(context, colorItems, selectedIndex, true, ::onColorChanged)
        adapter.attachRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.bindRecyclerView(binding.recyclerView, binding.recyclerView.layoutManager)
        binding.recyclerView.adapter = adapter

        // Progress 0 to 29 maps to borderSize 3 to 32. For example, borderSize 20 gives progress
        // 17 and label 18.
        binding.seekBar.max = 29
        val progress = borderSize - 3
        binding.seekBar.progress = progress
        binding.tvBorder.text = (progress + 1).toString()

        updateResetVisibility(selectedIndex)
        if (selectedIndex > 0) setViewVisible(binding.layoutBorder)


        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only touch changes are reported, so the progress values set in code elsewhere do
                // not send size events back.
                if (fromUser) {
                    borderSize = progress + 3
                    binding.tvBorder.text = (progress + 1).toString()
                    listener?.onBorderSizeChanged(borderSize)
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

    @SuppressLint("SetTextI18n")
    private fun onColorChanged(index: Int) {
        adapter.setSelectedPosition(index)
        selectedIndex = index
        updateResetVisibility(index)
        if (index >= 0 && index < colorItems.size) {
            val item = colorItems[index]

            listener?.onBorderColorSelected(item, index)

            // No color: reset border to minimum
            if (item == null) {
                borderSize = 3
                val progress = borderSize - 3
                binding.seekBar.progress = progress
                binding.tvBorder.text = (progress + 1).toString()
                listener?.onBorderSizeChanged(borderSize)

            } else if (borderSize == 0) {
                // Other color selected while border is 0: set default border size
                borderSize = 20
                val progress = borderSize - 3
                binding.seekBar.progress = progress
                binding.tvBorder.text = (progress + 1).toString()
                listener?.onBorderSizeChanged(borderSize)

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun syncSelection() {
        selectedIndex = 0
        sticker?.let {
            val itemBorder = it.borderColor
            if (itemBorder != null) {
                for (i in colorItems.indices) {
                    val item = colorItems[i] ?: continue
                    if (Arrays.equals(itemBorder.colors, item.colors)) {
                        selectedIndex = i
                        break
                    }
                }
            }


            val progress = borderSize - 3
            binding.seekBar.progress = progress
            updateResetVisibility(selectedIndex)
            binding.tvBorder.text = (progress + 1).toString()
        }
    }

    private fun updateResetVisibility(index: Int) {
        // INVISIBLE keeps the row's space in the layout, so the list does not shift when the row
        // is hidden.
        binding.layoutBorder.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        @JvmOverloads
        fun newInstance(sticker: TextSticker2?, listener: ColorSelectionListener? = null): ColorChildBorderFragment {
            val fragment = ColorChildBorderFragment()
            fragment.sticker = sticker
            fragment.borderSize = sticker?.borderWidth ?: 0
            fragment.listener = listener
            return fragment
        }
    }

    interface ColorSelectionListener : BaseControlListener {
        /**
         * index is the position in the list, including the leading null entry, so real colors are
         * reported from 1.
         */
        fun onBorderColorSelected(item: ColorItem?, index: Int)
        fun onBorderSizeChanged(size: Int)
    }
}
