/*
 * Shows BackgroundModel swatches: a "none" icon, a linear gradient, or a solid colour per row. A
 * tap only reports the position to onBackgroundSelected, and only when that row is not already
 * selected. The selection moves when the owner calls setSelectedPosition. That call notifies the
 * old and new rows with PAYLOAD_SELECTED, so the payload bind refreshes just their selected state
 * and marker. Row 0 can be selected but never shows the item_choose marker.
 */
package com.elmerio.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.model.BackgroundModel
import com.photo.video.editor.slideshow.videomaker.R
import gradient.GradientParser

class BackgroundAdapter(
    private val backgroundModels: List<BackgroundModel>,
    private val onBackgroundSelected: (Int) -> Unit
) : NativeAdAdapter<BackgroundAdapter.BackgroundViewHolder>() {

    init {
        // The first row starts selected, so no marker is visible at first.
        selectedPosition = 0
    }

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_UPDATE_VIEW_SELECTED"
    }

    private fun selectHolder(holder: BackgroundViewHolder) {
        // The holder's current bindingAdapterPosition is read at tap time, not the position
        // captured at bind. Tapping the selected row does nothing.
        if (holder.bindingAdapterPosition == selectedPosition) return
        onBackgroundSelected(holder.bindingAdapterPosition)
    }

    /**
     * Example: moving from 2 to 5 notifies rows 2 and 5. Passing the current position again
     * notifies only that row.
     */
    override fun setSelectedPosition(position: Int) {
        val lastSelected = selectedPosition
        selectedPosition = position
        if (lastSelected != selectedPosition) {
            notifyItemChanged(lastSelected, PAYLOAD_SELECTED)
        }
        notifyItemChanged(selectedPosition, PAYLOAD_SELECTED)
    }

    inner class BackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_background)
        var selectedView: View = itemView.findViewById(R.id.item_choose)
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {

        // Out-of-range positions are skipped, leaving the holder as it was.
        if (position < 0 || position >= itemCount) return

        val backgroundModel = backgroundModels[position]

        when (backgroundModel.mode) {

            BackgroundModel.BackgroundMode.NONE -> {
                holder.imageView.setImageResource(R.drawable.ic_background_none_selector)
            }

            BackgroundModel.BackgroundMode.LINEAR_GRADIENT -> {

                // The gradient is drawn only when colorItem is present.
                backgroundModel.colorItem?.let { gradientItem ->
                    val colorsDrawable = GradientDrawable(
                        GradientParser.toOrientation(gradientItem.orientation),
                        gradientItem.parseColors()
                    )
                    holder.imageView.setImageDrawable(colorsDrawable)
                }
            }

            BackgroundModel.BackgroundMode.COLOR -> {

                // A solid colour is built as a two-stop gradient with colorFrom at both ends, so
                // it renders as a flat fill.
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(backgroundModel.colorFrom, backgroundModel.colorFrom)
                )
                holder.imageView.setImageDrawable(drawable)
            }

            else -> {}
        }

        holder.itemView.isSelected = selectedPosition == position

        // Example: with selectedPosition 3, only row 3 shows the marker. With selectedPosition 0,
        // no row does.
        holder.selectedView.visibility =
            when {
                position == 0 -> View.GONE
                selectedPosition != position -> View.GONE
                else -> View.VISIBLE
            }

        // The listener is set again on every full bind, so it always uses this holder.
        holder.itemView.setOnClickListener { selectHolder(holder) }
    }

    override fun onBindViewHolder(
        holder: BackgroundViewHolder,
        position: Int,
        payloads: List<Any>
    ) {

        // Only the PAYLOAD_SELECTED payload is handled here. It leaves the drawn image untouched.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)

        else {

            payloads.forEach {

                if (it == PAYLOAD_SELECTED) {

                    holder.itemView.isSelected = (position == selectedPosition)
                    // This applies the same marker rule as the full bind, so a payload update and
                    // a full rebind agree.
                    holder.selectedView.visibility =
                        if (position != 0 && position == selectedPosition) View.VISIBLE
                        else View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_background, parent, false)
        return BackgroundViewHolder(view)
    }

    override fun getItemCount(): Int {
        return backgroundModels.size
    }
}
