/*
 * Shows a row of color and gradient swatches in a RecyclerView and tracks which one is selected. A
 * full bind draws each swatch as a GradientDrawable and sets a click that reports the adapter
 * position to the listener; the caller then moves the selection through selectPosition. A
 * selection change is sent as a payload to only the old and new items, which update just the check
 * mark and the selected styling. When showNoneOption is set, index 0 is a no-color slot that never
 * shows the check mark or the selected styling.
 */
package com.elmerio.fragment.sticker.text

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import textdata.ColorItemSource
import com.bs.tech.hsticker.text.ColorItem
import com.elmerio.adapter.NativeAdAdapter
import com.photo.video.editor.slideshow.videomaker.R

class TextColorAdapter(
    private val context: Context?,
    private val colors: List<ColorItem?>,
    private val initialSelected: Int,
    private val showNoneOption: Boolean,
    private val listener: (Int) -> Unit,
) : NativeAdAdapter<TextColorAdapter.ColorViewHolder>() {

    companion object {
        private const val PAYLOAD_UPDATE_VIEW_SELECTED = "PAYLOAD_UPDATE_VIEW_SELECTED"
    }

    init {
        // Sets the inherited field directly, so no items are notified during construction.
        selectedPosition = initialSelected
    }

    // Only refreshes the affected items when [force] is set; otherwise just stores the position.
    fun selectPosition(newPosition: Int, force: Boolean) {
        if (force) {
            setSelectedPosition(newPosition)
        } else {
            selectedPosition = newPosition
        }
    }

    /**
     * The old position is notified only when it differs, so moving from 3 to 5 refreshes items 3
     * and 5, while reselecting 5 refreshes item 5 once.
     */
    override fun setSelectedPosition(selectedPosition: Int) {
        val lastSelected: Int = this.selectedPosition
        this.selectedPosition = selectedPosition
        if (lastSelected != this.selectedPosition) {
            notifyItemChanged(lastSelected, PAYLOAD_UPDATE_VIEW_SELECTED)
        }
        notifyItemChanged(this.selectedPosition, PAYLOAD_UPDATE_VIEW_SELECTED)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_background_2, parent, false)
        return ColorViewHolder(view)
    }


    override fun onBindViewHolder(
        holder: ColorViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // With no payload, a full bind is requested through the superclass; with the selection
        // payload, only the check mark, selected state and style are recomputed, and the swatch
        // image is left as it is.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                if (payload == PAYLOAD_UPDATE_VIEW_SELECTED) {
                    holder.selectionView.isVisible = if (showNoneOption) position != 0 && selectedPosition == position else selectedPosition == position
                    holder.itemView.isSelected = position == selectedPosition
                    applySelectionStyle(holder)
                }
            }
        }
    }


    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // In the none slot the entry at colors[0] is ignored and a fixed selector image is shown
        // instead; a null entry at any other index gets no new drawable.
        if (showNoneOption && position == 0) {
            holder.backgroundView.setImageResource(R.drawable.ic_background_none_selector)
        } else {
            val color = colors[position]
            color?.apply {
                holder.backgroundView.setImageDrawable(
                    GradientDrawable(
                        ColorItemSource.toOrientation(this.orientation),
                        this.colors
                    )
                )
            }
        }

        if (showNoneOption) {
            holder.selectionView.isVisible = position != 0 && selectedPosition == position
        } else {
            holder.selectionView.isVisible = selectedPosition == position
        }
        holder.itemView.isSelected = selectedPosition == position
        applySelectionStyle(holder)

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, so it follows later
            // moves; it can be RecyclerView.NO_POSITION if the item is being removed.
            listener(holder.bindingAdapterPosition)
        }
    }

    private fun applySelectionStyle(holder: ColorViewHolder) {
        // An item is styled as selected only when it is selected and is not the none slot.
        // MotionLayout extends ConstraintLayout, so a MotionLayout root both animates and gets the
        // 2sdp inset on every side.
        if (holder.itemView.isSelected && (showNoneOption && holder.bindingAdapterPosition != 0 || !showNoneOption)) {
            (holder.itemView as? MotionLayout)?.transitionToEnd()
            if (holder.itemView is ConstraintLayout) {
                context?.resources?.let {
                    val padding: Int = it.getDimensionPixelSize(R.dimen._2sdp)
                    holder.backgroundView.setPadding(padding, padding, padding, padding)
                }
            }
        } else {
            (holder.itemView as? MotionLayout)?.transitionToStart()
            if (holder.itemView is ConstraintLayout) {
                holder.backgroundView.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var backgroundView: ImageView = view.findViewById(R.id.iv_background)
        var selectionView: View = view.findViewById(R.id.item_choose)
    }
}
