/*
 * A fragment panel that edits a text sticker's color, opacity, alignment, bold, italic and
 * underline. Sticker state is copied into fields by create or setTextSticker, and each control
 * flips a field, refreshes its button and reports the new value to TextStyleListener; the sticker
 * is not changed here. Colors come from the TextStickerDataProvider singleton, and if that list is
 * still empty a load is started and a local broadcast later re-runs loadTextData. setTextSticker
 * touches adapter and binding, so it needs onViewCreated to have run first, or the lateinit
 * adapter throws.
 */
package com.dallavan.musicvideomaker.fragment.control_edit_image.text

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentColorChildTextBinding
import com.bs.tech.hsticker.TextSticker2
import com.bs.tech.hsticker.text.ColorItem
import com.elmerio.base.BaseBindingFragment
import com.elmerio.fragment.controltab.BaseControlListener
import com.elmerio.fragment.sticker.text.TextColorAdapter
import com.elmerio.loader.TextStickerDataProvider
import com.photo.video.editor.slideshow.videomaker.R
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

class ColorChildTextFragment : BaseBindingFragment<FragmentColorChildTextBinding>() {
    /**
     * Callbacks through which every edit leaves this panel; the seek bar also uses onActionStarted
     * and onActionFinished from BaseControlListener to bracket a drag.
     */
    interface TextStyleListener : BaseControlListener {
        fun onTextStickerChanged(sticker: TextSticker2?)
        fun onColorItemSelected(item: ColorItem?, position: Int)
        fun onFontStyleChanged(sticker: TextSticker2?, mode: Int)
        fun onAlignmentChanged(sticker: TextSticker2?, alignment: Layout.Alignment?)
        fun onUnderlineChanged(sticker: TextSticker2?, enable: Boolean)
        fun onStrokeChanged(sticker: TextSticker2?, stroke: Float)
        fun onScaleChanged(sticker: TextSticker2?, scale: Float)
        fun onTextAlphaChanged(value: Int)
    }

    private lateinit var adapter: TextColorAdapter
    /**
     * Position in colorItems of the sticker's current color, or -1 when there is no sticker or no
     * matching item.
     */
    private var selectedIndex = -1
    private val colorItems: ArrayList<ColorItem> = ArrayList()
    private var textSticker: TextSticker2? = null
    private var fontStyle = 0
    private var alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
    private var underlineEnabled = false
    private var outlineEnabled = false
    private var strokeWidth = 0f
    private var scale = 0f
    private var listener: TextStyleListener? = null
    /**
     * Set on the first request for color data and not cleared here, so an empty list asks the
     * provider to load at most once per fragment.
     */
    private val loading = AtomicBoolean(false)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentColorChildTextBinding {
        return FragmentColorChildTextBinding.inflate(inflater)
    }

    /**
     * A null sticker is ignored and the previously shown state stays on screen.
     */
    fun setTextSticker(sticker: TextSticker2?) {
        if (sticker == null) return
        textSticker = sticker
        fontStyle = sticker.getFontStyle()
        alignment = sticker.getAlignment()
        underlineEnabled = sticker.isUnderline()
        outlineEnabled = sticker.isAllCaps()
        strokeWidth = sticker.getSpacingAdd()
        scale = sticker.getLetterSpacing()

        updateAlignIcon()
        updateBoldSelection()
        updateItalicSelection()
        updateToggleState()

        findSelectedColor()
        adapter.selectPosition(selectedIndex, true)
        val alpha = sticker.getOpacity()
        // The bar starts at alpha 51, so alpha 255 gives progress 204, and the label shows
        // 255*100/255 = 100; alpha 128 gives progress 77 and label 50 after integer division.
        binding.seekBar.setProgress(alpha - 51)
        binding.tvOpacity.setText("" + ((alpha * 100) / 255))

        // The bounds check skips scrolling when findSelectedColor found nothing and left -1.
        if (selectedIndex >= 0 && selectedIndex < colorItems.size) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadTextData()
    }

    override fun onDestroyView() {
        // Pairs with the registration done in loadTextData.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    private fun setupViews() {
        // The adapter is handed the same colorItems list, which is why setColorItems refills it in
        // place and then calls notifyDataSetChanged.
        adapter =
            TextColorAdapter(context, colorItems, selectedIndex, false, ::onColorChanged)
        adapter.attachRecyclerView(binding.recyclerView)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        adapter.bindRecyclerView(binding.recyclerView, binding.recyclerView.getLayoutManager())
        binding.recyclerView.setAdapter(adapter)
        // Local copy so the mutable property can be smart-cast to non-null.
        val textSticker = textSticker
        if (textSticker != null) {
            // The bar runs from 0 to 204, covering alpha 51 to 255.
            binding.seekBar.setMax(MAX_ALPHA - ALPHA_OFFSET)
            val alpha = textSticker.getOpacity()
            binding.seekBar.setProgress(alpha - ALPHA_OFFSET)
            binding.tvOpacity.setText("" + ((alpha * 100) / MAX_ALPHA))
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are reported, so programmatic setProgress calls from
                // setTextSticker do not send opacity changes back to the listener.
                if (fromUser) {
                    // Progress 0 gives alpha 51, the lowest opacity the panel can set.
                    val alpha = progress + ALPHA_OFFSET
                    binding.tvOpacity.setText("" + ((alpha * 100) / MAX_ALPHA))
                    listener?.onTextAlphaChanged(alpha)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onActionStarted()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onActionFinished()
            }

        })
        binding.btnAlign.setOnClickListener(View.OnClickListener { view ->
            toggleAlignment()
        })
        binding.btnBold.setOnClickListener(View.OnClickListener { view ->
            onOptionClicked(
                view
            )
        })
        binding.btnItalic.setOnClickListener(View.OnClickListener { view ->
            onOptionClicked(
                view
            )
        })
        binding.btnUnderline.setOnClickListener(View.OnClickListener { view ->
            onOptionClicked(
                view
            )
        })
        // Paints the buttons from the state that create copied in before the view existed.
        updateAlignIcon()
        updateBoldSelection()
        updateItalicSelection()
        updateToggleState()
    }

    /**
     * Retries loadTextData once the provider has finished loading color data.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "NOTIFICATION_LOAD_TEXT_DATA_COMPLETE" -> loadTextData()
            }
        }
    }

    private fun loadTextData() {
        if (context != null) {
            // Unregistering before registering keeps one registration even though loadTextData
            // runs again from this receiver.
            LocalBroadcastManager.getInstance((context)!!).unregisterReceiver(receiver)
            LocalBroadcastManager.getInstance((context)!!)
                .registerReceiver(
                    (receiver),
                    IntentFilter("NOTIFICATION_LOAD_TEXT_DATA_COMPLETE")
                )
        }
        // While a load is running, the broadcast will call back here, so nothing is shown yet.
        if (TextStickerDataProvider.getInstance().isLoading()) {
            return
        }
        // If the list is still empty after the single load request has been used, control falls
        // through and an empty list is shown.
        if (TextStickerDataProvider.getInstance().getColorItems().size == 0
            && loading.compareAndSet(false, true)
        ) {
            TextStickerDataProvider.getInstance().loadData(getContext())
            return
        }
        setColorItems(TextStickerDataProvider.getInstance().getColorItems())
    }

    /**
     * Called by the adapter with the tapped position, which is used directly as an index into
     * colorItems.
     */
    private fun onColorChanged(index: Int) {
        adapter.setSelectedPosition(index)
        selectedIndex = index
        val item = colorItems[index]
        listener?.onColorItemSelected(item, index)
    }

    /**
     * fontStyle holds two flags: bit 0 follows btnBold and bit 1 follows btnItalic, giving values
     * 0..3.
     */
    @SuppressLint("NonConstantResourceId")
    private fun onOptionClicked(view: View) {
        if (view === binding.btnBold) {
            // Flips bit 0 and keeps bit 1, for example italic-only 2 becomes bold italic 3; any
            // value outside 0..3 resets to 0.
            fontStyle = when (fontStyle) {
                0 -> 1
                1 -> 0
                2 -> 3
                3 -> 2
                else -> 0
            }
            updateBoldSelection()
            listener?.onFontStyleChanged(textSticker, fontStyle)
        } else if (view === binding.btnItalic) {
            // Flips bit 1 and keeps bit 0, for example bold-only 1 becomes 3.
            fontStyle = when (fontStyle) {
                0 -> 2
                1 -> 3
                2 -> 0
                3 -> 1
                else -> 0
            }
            updateItalicSelection()
            listener?.onFontStyleChanged(textSticker, fontStyle)
        } else if (view === binding.btnUnderline) {
            underlineEnabled = !underlineEnabled
            updateToggleState()
            listener?.onUnderlineChanged(textSticker, underlineEnabled)
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun toggleAlignment() {
        // Each tap cycles NORMAL to CENTER to OPPOSITE and back, and any other value restarts at
        // NORMAL.
        alignment = when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> Layout.Alignment.ALIGN_CENTER
            Layout.Alignment.ALIGN_CENTER -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        updateAlignIcon()
        listener?.onAlignmentChanged(textSticker, alignment)
    }

    private fun updateAlignIcon() {
        // The icon shows left for NORMAL, center for CENTER and right for every other alignment.
        when (alignment) {
            Layout.Alignment.ALIGN_NORMAL -> binding.btnAlign.setImageResource(R.drawable.ic_text_align_left_normal_selected)
            Layout.Alignment.ALIGN_CENTER -> binding.btnAlign.setImageResource(R.drawable.ic_text_align_center_normal_selected)
            else -> binding.btnAlign.setImageResource(R.drawable.ic_text_align_right_normal_selected)
        }
    }

    private fun updateBoldSelection() {
        // True when bit 0 is set.
        binding.btnBold.isSelected = fontStyle == 1 || fontStyle == 3
    }

    private fun updateItalicSelection() {
        // True when bit 1 is set.
        binding.btnItalic.isSelected = fontStyle == 2 || fontStyle == 3
    }

    private fun updateToggleState() {
        // Shadow
        binding.btnUnderline.setSelected(underlineEnabled)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setColorItems(items: List<ColorItem>?) {
        // A null list is ignored, leaving the current items and selection in place.
        if (items == null) return
        colorItems.clear()
        colorItems.addAll(items)
        // The selection has to be recomputed against the new items, because positions from the old
        // list no longer apply.
        findSelectedColor()
        adapter.selectPosition(selectedIndex, false)
        adapter.notifyDataSetChanged()
        if (selectedIndex >= 0 && selectedIndex < colorItems.size) {
            binding.recyclerView.scrollToPosition(selectedIndex)
        }
    }

    /**
     * Finds the first item whose color array has the same contents as the sticker's texture color;
     * Arrays.equals compares element by element, so a distinct array holding equal values still
     * matches.
     */
    private fun findSelectedColor() {
        // Reset first so that a missing sticker, a null texture color or no match all leave -1.
        selectedIndex = -1
        val textSticker = textSticker ?: return
        val selected = textSticker.getTextureColor()
        if (selected != null) {
            for (i in colorItems.indices) {
                if (Arrays.equals(selected.getColors(), colorItems[i].getColors())) {
                    selectedIndex = i
                    break
                }
            }
        }
    }

    companion object {
        // The opacity seek bar covers alpha values from ALPHA_OFFSET to MAX_ALPHA
        private const val MAX_ALPHA = 255
        private const val ALPHA_OFFSET = 51
        /**
         * Fields are set directly, without a view, so that setupViews shows this state on
         * creation; the listener is assigned only here.
         */
        fun create(
            sticker: TextSticker2?,
            listener: TextStyleListener? = null,
        ): ColorChildTextFragment {
            val fragment = ColorChildTextFragment()
            fragment.textSticker = sticker
            // With a null sticker the defaults stay: no style flags, NORMAL alignment and no
            // underline.
            if (sticker != null) {
                fragment.fontStyle = sticker.getFontStyle()
                fragment.underlineEnabled = sticker.isUnderline()
                fragment.outlineEnabled = sticker.isAllCaps()
                fragment.alignment = sticker.getAlignment()
                fragment.strokeWidth = sticker.getSpacingAdd()
                fragment.scale = sticker.getLetterSpacing()
            }
            fragment.listener = listener
            return fragment
        }
    }
}
