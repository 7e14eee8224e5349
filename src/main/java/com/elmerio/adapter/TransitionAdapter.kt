/*
 * Lists AudioItem effects with a thumbnail and a display name. The first row shows the ic_none
 * icon instead of a loaded thumbnail. Unlike caller-driven selection, a tap moves the selection
 * inside the adapter, then tells ControlEffectListener the position and item. setSelectedPosition
 * notifies the previous and new rows with PAYLOAD_SELECTED. The payload bind then updates only the
 * indicator and selected state, without reloading the image.
 */
package com.elmerio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elmerio.utils.EffectLabelUtils
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.ClickThrottle
import effect.AudioRepository
import effect.AudioRepository.AudioItem
import listener.ControlEffectListener

class TransitionAdapter(
    context: Context,
    listEffects: List<AudioItem>,
    private var onEffectSelected: ControlEffectListener? = null
) : NativeAdAdapter<TransitionAdapter.TransitionViewHolder>() {

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_UPDATE_VIEW_SELECTED"
    }

    init {
        selectedPosition = 0  // default selected item is none effect
    }
    /**
     * The constructor context is kept for Glide loads and for effect name lookup.
     */
    private val context2 = context
    private val effects = listEffects

    override fun setSelectedPosition(position: Int) {
        val lastSelectedItem = selectedPosition
        selectedPosition = position
        if (lastSelectedItem != selectedPosition) {
            // The previous row is notified only when the selection actually changes. The new row
            // is always notified.
            notifyItemChanged(lastSelectedItem, PAYLOAD_SELECTED)
        }
        notifyItemChanged(selectedPosition, PAYLOAD_SELECTED)

    }

    inner class TransitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.img_transition)
        var title: TextView = itemView.findViewById(R.id.tv_name)
        var selectedIndicator: View = itemView.findViewById(R.id.view_selected)
    }


    override fun onBindViewHolder(holder: TransitionViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return

        val audioItem = effects[position]

        // The check uses absoluteAdapterPosition, not the bound position. Row 0 gets the static
        // icon and skips Glide entirely.
        if(holder.absoluteAdapterPosition == 0) {
            holder.thumbnail.setImageResource(R.drawable.ic_none)
        } else {
            try {
                // ic_none stays as the placeholder until the thumbnail arrives. An exception
                // thrown while starting the load is caught and printed.
                Glide.with(context2)
                    .load(AudioRepository.getThumbnail(audioItem))
                    .placeholder(R.drawable.ic_none)
                    .into(holder.thumbnail)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // INVISIBLE hides the indicator but keeps its space, so rows keep the same size.
        holder.selectedIndicator.visibility =
            if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        holder.title.text = EffectLabelUtils.getEffectName(context2,audioItem)
        holder.itemView.isSelected = selectedPosition == holder.absoluteAdapterPosition
        holder.itemView.setOnClickListener {

            if (ClickThrottle.isRapidClick()) return@setOnClickListener

            // Tapping the selected row is ignored. Otherwise the selection is updated before the
            // listener runs.
            if (!(selectedPosition == holder.absoluteAdapterPosition)) {
                setSelectedPosition(position)
                onEffectSelected?.onEffectSelected(holder.absoluteAdapterPosition, audioItem)
            }
        }
    }

    override fun onBindViewHolder(
        holder: TransitionViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // A payload other than PAYLOAD_SELECTED changes nothing.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                if (it == PAYLOAD_SELECTED) {
                    holder.itemView.isSelected = selectedPosition == position
                    holder.selectedIndicator.visibility =
                        if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransitionViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_transition, parent, false)
        return TransitionViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return effects.size
    }

}
