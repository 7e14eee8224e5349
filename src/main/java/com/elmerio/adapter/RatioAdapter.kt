/*
 * Shows one row per video aspect ratio, each with a preview box shaped to that ratio, and keeps
 * one row selected. A click passes a rapid-click guard, moves the selection and reports the ratio
 * to the optional listener. The selection change is sent back as a payload, so only the highlight
 * of the old and new rows is redrawn.
 */
package com.elmerio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daasuu.gpuv.player.ScaleUtils
import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.custom.rangeseekbar.DimensionUtils
import com.elmerio.utils.EffectLabelUtils
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.ClickThrottle
import java.util.Locale
import listener.ControlEffectListener

class RatioAdapter(
    private val context: Context,
    private val listRatios: List<VideoRatio>,
    private var listener: ControlEffectListener? = null
) : NativeAdAdapter<RatioAdapter.RatioViewHolder>() {

    companion object {
        private const val PAYLOAD_UPDATE_VIEW_SELECTED = "PAYLOAD_UPDATE_VIEW_SELECTED"
    }

    init {
        // The first ratio is highlighted before any click.
        selectedPosition = 0
    }

    inner class RatioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var preview: ImageView = itemView.findViewById(R.id.preview_ratio)
        var name: TextView = itemView.findViewById(R.id.ratio_name)
        var selectedView: View = itemView.findViewById(R.id.view_selected)
    }

    override fun setSelectedPosition(clickedPosition: Int) {
        val lastSelectedPosition = selectedPosition
        selectedPosition = clickedPosition
        if (lastSelectedPosition != clickedPosition) {
            // Moving from 0 to 3 refreshes rows 0 and 3, while selecting 3 again refreshes only
            // row 3.
            notifyItemChanged(lastSelectedPosition, PAYLOAD_UPDATE_VIEW_SELECTED)
        }
        notifyItemChanged(selectedPosition, PAYLOAD_UPDATE_VIEW_SELECTED)
    }

    override fun onBindViewHolder(holder: RatioViewHolder, positionNative: Int) {
        if (positionNative in 0 until itemCount) {
            val ratio: VideoRatio = listRatios[positionNative]
            updateRatioLayout(holder)
            holder.selectedView.visibility =
                if (selectedPosition == positionNative) View.VISIBLE else View.INVISIBLE
            holder.name.text = EffectLabelUtils.getRatioName(ratio)

            holder.itemView.isSelected = selectedPosition == holder.absoluteAdapterPosition
            holder.itemView.setOnClickListener {
                // The position captured at bind time moves the selection, while the listener
                // receives the holder's current adapter position.
                onRatioClicked(
                    holder,
                    positionNative,
                    item = ratio,
                    it
                )
            }
        }

    }

    private fun onRatioClicked(
        viewHolder: RatioViewHolder,
        pos: Int,
        item: VideoRatio,
        view: View,
    ) {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        // Only a change of selection moves the highlight and notifies the listener; tapping the
        // ratio that is already selected does nothing.
        if (selectedPosition != viewHolder.absoluteAdapterPosition) {
            setSelectedPosition(pos)
            listener?.onRatioSelected(viewHolder.absoluteAdapterPosition, item)
        }
    }

    override fun onBindViewHolder(
        holder: RatioViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                // A selection payload updates only the selected state and the marker, and skips
                // the ratio layout, the name and the click listener.
                if (payload == PAYLOAD_UPDATE_VIEW_SELECTED) {
                    holder.itemView.isSelected = selectedPosition == position
                    holder.selectedView.visibility =
                        if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        return RatioViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_edit_ratio, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The row count is the number of VideoRatio values, and rows index listRatios by position,
        // so listRatios needs at least that many entries.
        return VideoRatio.values().size
    }

    private fun updateRatioLayout(holder: RatioViewHolder) {
        val videoRatio = listRatios[holder.bindingAdapterPosition]
        val ratioText = String.format(
            Locale.US, "%d:%d",
            ScaleUtils.getRatioPair(videoRatio).first.toInt(), ScaleUtils.getRatioPair(videoRatio).second.toInt()
        )
        (holder.preview.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The side margins are applied only when the dimension resolves to a non-zero size.
            val margin = context.resources.getDimensionPixelSize(R.dimen._5sdp)
            if (margin != 0) {
                marginStart = margin
                marginEnd = margin
            }
            // The ratio pair is truncated to integers and written as width:height, so a pair of
            // 16.0 and 9.0 sets the preview's constraint ratio to "16:9".
            dimensionRatio = ratioText
            holder.preview.layoutParams = this
            holder.preview.requestLayout()
        }
    }
}
