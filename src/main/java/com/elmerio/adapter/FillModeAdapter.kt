/*
 * Turns one entry of the shared control list, the scale control, into a display of the current
 * fill mode instead of a selectable item. Its label and icon are read from an AtomicReference that
 * the caller also holds, so a change to that value only shows once the row is rebound.
 */
package com.elmerio.adapter

import android.content.Context
import android.view.View
import com.daasuu.gpuv.composer.FillMode
import com.elmerio.base.ControlAdapter
import com.photo.video.editor.slideshow.videomaker.R
import java.util.concurrent.atomic.AtomicReference

class FillModeAdapter(
    context: Context, private val mCurrentFillMode: AtomicReference<FillMode>,
    list: Array<Pair<Int, Int>>, selectable: Boolean,
    listener: (View, Int) -> Unit
) : ControlAdapter(context, list, selectable, listener) {

    companion object {
        fun isControlScale(item: Pair<Int, Int>): Boolean {
            return item.first == R.string.control_scale
        }
    }

    override fun setSelectedPosition(clickedPosition: Int) {
        // Tapping the scale entry leaves the selection where it is and only rebinds that row, so
        // its crop or fit label follows the updated fill mode.
        if (isControlScale(list[clickedPosition])) {
            notifyItemChanged(clickedPosition)
            return
        }
        super.setSelectedPosition(clickedPosition)
    }

    override fun onBindViewHolder(holder: ControlAdapter.ControlViewHolder, position: Int) {
        if (isControlScale(list[holder.absoluteAdapterPosition])) {
            // This row is never drawn as selected: PRESERVE_ASPECT_CROP shows the crop label and
            // the disabled scale icon, and any other mode shows the fit label and icon.
            holder.itemView.isSelected = false
            holder.nameView.text =
                context.getString(if (mCurrentFillMode.get() == FillMode.PRESERVE_ASPECT_CROP) R.string.fill_mode_crop else R.string.fill_mode_fit)
            holder.thumbView.setImageResource(
                if (mCurrentFillMode.get() == FillMode.PRESERVE_ASPECT_CROP)
                    R.drawable.ic_scale_edit_video_disable
                else
                    R.drawable.ic_fill_mode_fit
            )
            holder.itemView.setOnClickListener {
                listener.invoke(
                    holder.itemView,
                    position
                )
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
