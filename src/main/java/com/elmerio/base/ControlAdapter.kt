/*
 * Shows a list of controls in a RecyclerView. Each control is a pair: the first value is a
 * resource id that serves as the item's view id and as its label text, and the second is the image
 * resource for its thumbnail. A tap sends the item view and its position to the listener.
 * setSelectedPosition moves the highlight, which is shown only when selectable is true.
 */
package com.elmerio.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.photo.video.editor.slideshow.videomaker.R

open class ControlAdapter(
    protected val context: Context,
    protected val list: Array<Pair<Int, Int>>,
    protected var selectable: Boolean,
    protected val listener: (View, Int) -> Unit
) : RecyclerView.Adapter<ControlAdapter.ControlViewHolder>() {

    /**
     * Starts at 0, so the first item shows as selected until setSelectedPosition is called. It is
     * read only when selectable is true.
     */
    private var selectedPosition = 0

    inner class ControlViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumbView: ImageView = view.findViewById(R.id.iv_control_thumb)
        var nameView: TextView = view.findViewById(R.id.tv_control_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_view_control, parent, false)
        return ControlViewHolder(view)
    }

    override fun onBindViewHolder(holder: ControlViewHolder, position: Int) {
        if (position !in 0 until itemCount) return

        // The listener receives this item view, so it can tell controls apart by the view's id,
        // which is the same resource id used for the name text.
        holder.itemView.id = list[position].first
        holder.nameView.setText(list[position].first)
        holder.thumbView.setImageResource(list[position].second)

        if (selectable) {
            // When selectable is false, isSelected is never set here, and a bound view keeps
            // whatever selected state it already had.
            holder.itemView.isSelected = (selectedPosition == position)
        }

        holder.itemView.setOnClickListener { view ->
            listener(holder.itemView, position)
        }
    }

    /**
     * Rebinds both the old and the new item so that only the new one is drawn selected. For
     * example, moving from 2 to 5 notifies 2 and 5, while setting 3 again notifies only 3.
     */
    open fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition != position) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = list.size
}
