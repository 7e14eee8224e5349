/*
 * A shadow editor for a text sticker: a horizontal color list plus seekbars for shadow size and
 * X/Y offset. newInstance seeds the sticker, offsets, size and listener on a new instance.
 * onViewCreated first builds the views, then fetches colors from TextStickerDataProvider, either
 * at once or after a local broadcast reports that loading is complete. Each user change updates
 * the fields and the labels, then goes to the listener, and drags are bracketed by onActionStarted
 * and onActionFinished. updateSticker moves the selection to whichever list color matches a new
 * sticker's shadow color.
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentColorChildShadowBinding
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ColorItem
import com.elmerio.base.BaseBindingFragment
import com.elmerio.custom.StartPointSeekBar
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.fragment.sticker.text.TextColorAdapter
import com.elmerio.loader.TextStickerDataProvider
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

class ColorChildShadowFragment : BaseBindingFragment<FragmentColorChildShadowBinding>() {

    private lateinit var adapter: TextColorAdapter
    private var sticker: TextSticker2? = null
    /**
     * Holds the provider's colors with a null entry prepended at position 0, which stands for no
     * shadow; at index 0 the seekbar group is hidden and the value labels are blank.
     */
    private val colorItems: MutableList<ColorItem?> = ArrayList()
    private var listener: ColorShadowListener? = null
    private var selectedIndex = 0
    private var offsetX = 0
    private var offsetY = 0
    private var size = 0

    private val recyclerView: RecyclerView get() = binding.recyclerView
    private val sizeSeekBar: AppCompatSeekBar get() = binding.seekBarRadius
    private val offsetXSeekBar: StartPointSeekBar get() = binding.seekBarX
    private val offsetYSeekBar: StartPointSeekBar get() = binding.seekBarY
    private val sizeText: TextView get() = binding.tvRadius
    private val offsetXText: TextView get() = binding.tvX
    private val offsetYText: TextView get() = binding.tvY
    private val group: Group get() = binding.groupSeekbar

    /**
     * Makes sure loadData is requested at most once per fragment instance, so a load that finishes
     * with an empty list does not trigger another request each time the broadcast arrives.
     */
    private val loadRequested = AtomicBoolean(false)

    interface ColorShadowListener : BaseControlListener {
        fun onShadowColorSelected(colorItem: ColorItem?, selectedIndex: Int)
        fun onOffsetXChanged(offset: Int)
        fun onOffsetYChanged(offset: Int)
        fun onSizeChanged(size: Int)
    }

    /**
     * On the load-complete action this reruns loadColorItems, which registers the receiver again
     * and then applies the items that are now loaded.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            if (intent.action == "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE") {
                loadColorItems()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // The adapter receives this fragment's colorItems list instance, and applyColorItems
        // refreshes it with notifyDataSetChanged after changing that list.
        adapter =
            TextColorAdapter(requireActivity(), colorItems, selectedIndex, true) { position: Int ->
                onColorChanged(position)
            }
        adapter.attachRecyclerView(recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
        adapter.bindRecyclerView(recyclerView, recyclerView.layoutManager)
        recyclerView.setAdapter(adapter)
        // With size = progress + 1, progress 0..29 maps to sizes 1..30, so progress 4 gives size
        // 5.
        sizeSeekBar.setMax(29)
        offsetXText.setText(if (selectedIndex > 0) offsetX.toString() else "")
        offsetYText.setText(if (selectedIndex > 0) offsetY.toString() else "")
        sizeText.setText(if (selectedIndex > 0) size.toString() else "")
        sizeSeekBar.progress = size - 1
        offsetXSeekBar.progress = offsetX
        offsetYSeekBar.progress = offsetY
        updateControlVisibility(selectedIndex)
        sizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are reported, so setting progress from code, as on the line that
                // applies size - 1, does not notify the listener.
                if (fromUser) {
                    size = progress + 1
                    sizeText.text = size.toString()
                    listener?.onSizeChanged(size)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onActionStarted()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onActionFinished()
            }
        })
        offsetXSeekBar.setOnSeekBarChangeListener(object : StartPointSeekBar.OnStartPointChangeListener {
            override fun onValueChanged(seekBar: StartPointSeekBar?, value: Double) {
                // toInt truncates toward zero, so 3.7 becomes 3 and -2.5 becomes -2.
                offsetX = value.toInt()
                offsetXText.text = offsetX.toString()
                listener?.onOffsetXChanged(offsetX)
            }

            override fun onStartTrackingTouch() {
                listener?.onActionStarted()
            }

            override fun onStopTrackingTouch() {
                listener?.onActionFinished()
            }
        })
        offsetYSeekBar.setOnSeekBarChangeListener(object : StartPointSeekBar.OnStartPointChangeListener {
            override fun onValueChanged(seekBar: StartPointSeekBar?, value: Double) {
                offsetY = value.toInt()
                offsetYText.text = offsetY.toString()
                listener?.onOffsetYChanged(offsetY)
            }

            override fun onStartTrackingTouch() {
                listener?.onActionStarted()
            }

            override fun onStopTrackingTouch() {
                listener?.onActionFinished()
            }
        })
    }


    /**
     * Registers [receiver] for the load-complete broadcast. Unless loading is in progress,
     * starts loading the color items once when none are available, otherwise shows the loaded ones.
     */
    private fun loadColorItems() {
        // Unregistering before registering keeps a single registration, because this method runs
        // both from onViewCreated and from the receiver itself.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(receiver, IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE"))
        // While a load is in progress, the broadcast will call this method again when it
        // completes.
        if (TextStickerDataProvider.getInstance().isLoading) {
            return
        }
        // The emptiness check comes first, so the flag is only used up when there is actually
        // nothing loaded.
        if (TextStickerDataProvider.getInstance().colorItems.size == 0 &&
            loadRequested.compareAndSet(false, true)
        ) {
            TextStickerDataProvider.getInstance().loadData(requireActivity())
            return
        }
        // If a load was already requested and the list is still empty, this shows only the null
        // entry.
        applyColorItems(TextStickerDataProvider.getInstance().colorItems)
    }


    /**
     * Selects the shadow color at [position] and notifies the listener; when both offsets
     * are still zero they are set to a default of 4.
     */
    @SuppressLint("SetTextI18n")
    private fun onColorChanged(position: Int) {
        adapter.setSelectedPosition(position)
        selectedIndex = position
        updateControlVisibility(selectedIndex)
        // Without a listener, the selection still changes but the offset defaults and label
        // updates below are skipped.
        listener?.let {
            val colorItem = colorItems[selectedIndex]
            it.onShadowColorSelected(colorItem, selectedIndex)
            // For a sticker with dx = dy = 0, picking any entry, including position 0, sets both
            // offsets to 4 and reports them.
            if (offsetX == 0 && offsetY == 0) {
                offsetX = 4
                offsetY = 4
                offsetXSeekBar.setProgress(offsetX)
                offsetYSeekBar.setProgress(offsetY)
                it.onOffsetXChanged(offsetX)
                it.onOffsetYChanged(offsetY)
            }
            offsetXText.setText(if (selectedIndex > 0) offsetX.toString() else "")
            offsetYText.setText(if (selectedIndex > 0) offsetY.toString() else "")
            sizeText.setText(if (selectedIndex > 0) size.toString() else "")
        }
    }


    /**
     * Resets to position 0, then picks the first item whose colors array equals the sticker's
     * shadow colors by content. With no sticker, no shadow color or no match, position 0 stays
     * selected.
     */
    private fun syncSelection() {
        selectedIndex = 0
        val currentSticker = sticker ?: return
        val currentShaderColor = currentSticker.shadowColor
        if (currentShaderColor != null) {
            for (i in colorItems.indices) {
                val item = colorItems[i]
                if ((item != null) && Arrays.equals(
                        currentShaderColor.colors,
                        item.colors
                    )
                ) {
                    selectedIndex = i
                    break
                }
            }
        }
        // Only the labels and group visibility are refreshed, not the seekbar positions. The
        // numbers shown come from the offset and size fields.
        offsetXText.text = if (selectedIndex > 0) offsetX.toString() else ""
        offsetYText.text = if (selectedIndex > 0) offsetY.toString() else ""
        sizeText.text = if (selectedIndex > 0) size.toString() else ""
        updateControlVisibility(selectedIndex)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun applyColorItems(list: List<ColorItem>?) {
        // A null list leaves the current items unchanged.
        list ?: return
        colorItems.clear()
        colorItems.addAll(list)
        // The null is inserted after copying, so every provider index shifts by one; provider item
        // 2 sits at position 3.
        colorItems.add(0, null)
        syncSelection()
        adapter.selectPosition(selectedIndex, false)
        // Selection is synced before the refresh so the adapter redraws with the matching color
        // already selected.
        adapter.notifyDataSetChanged()
        // Scroll to currently selected position
        if (selectedIndex >= 0 && selectedIndex < colorItems.size) {
            recyclerView.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Must run after onViewCreated, because it uses the lateinit adapter that setupViews assigns.
     * A null sticker is ignored and the previous one is kept.
     */
    fun updateSticker(sticker: TextSticker2?) {
        if (sticker == null) return
        this.sticker = sticker
        syncSelection()
        adapter.selectPosition(selectedIndex, true)
        // Scroll to currently selected position
        if (selectedIndex >= 0 && selectedIndex < colorItems.size) {
            recyclerView.scrollToPosition(selectedIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadColorItems()
    }

    override fun onDestroyView() {
        // Unregistering here stops the receiver from running loadColorItems after the view and
        // binding are gone.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    private fun updateControlVisibility(selectedIndex: Int) {
        // INVISIBLE rather than GONE keeps the seekbars' space in the layout, so the list does not
        // shift when toggling.
        group.setVisibility(if (selectedIndex > 0) View.VISIBLE else View.INVISIBLE)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentColorChildShadowBinding {
        // Inflated without the container, so it is not attached to a parent here.
        return FragmentColorChildShadowBinding.inflate(inflater)
    }

    companion object {
        /**
         * The fields are set directly on the new instance before any view exists, and setupViews
         * later reads them to place the seekbars and labels. A null sticker leaves offsets and
         * size at 0.
         */
        fun newInstance(
            sticker: TextSticker2?,
            listener: ColorShadowListener? = null
        ): ColorChildShadowFragment {
            return ColorChildShadowFragment().apply {
                sticker?.let {
                    this.sticker = it
                    offsetX = it.shadowDx
                    offsetY = it.shadowDy
                    size = it.shadowRadius
                }
                this.listener = listener
            }
        }
    }
}
