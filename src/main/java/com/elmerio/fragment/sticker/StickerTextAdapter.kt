/*
 * Binds sticker entries into a RecyclerView, as text when MODE is 1 or as an asset image when MODE
 * is 0, and marks the single selected row. setSelectedPosition changes the inherited
 * selectedPosition and notifies the old and new rows with PAYLOAD_SELECTED, so the payload bind
 * toggles only the marker. Clicks report the row's current adapter position through the listener.
 */
package com.elmerio.fragment.sticker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elmerio.adapter.NativeAdAdapter
import com.photo.video.editor.slideshow.videomaker.R
import sticker.StickerEntry

class StickerTextAdapter(
    private val context: Context?,
    private val stickerList: List<StickerEntry>,
    private val MODE: Int,
    private val listener: (Int) -> Unit
) : NativeAdAdapter<StickerTextAdapter.StickerTextViewHolder>() {

    companion object {
        const val PAYLOAD_SELECTED = "dw.payload.selected.sticker"
    }

    override fun setSelectedPosition(newPosition: Int) {
        val oldSelected = selectedPosition
        selectedPosition = newPosition
        // Both rows are refreshed so the old marker hides and the new one shows; an unchanged
        // position triggers no rebind at all.
        if (oldSelected != newPosition) {
            notifyItemChanged(oldSelected, PAYLOAD_SELECTED)
            notifyItemChanged(selectedPosition, PAYLOAD_SELECTED)
        }
    }

    override fun onBindViewHolder(holder: StickerTextViewHolder, position: Int) {
        val stickerEntry = stickerList[position]
        val id = stickerEntry.name
        // Any other MODE leaves both views' visibility as the layout or an earlier bind left it.
        when (MODE) {
            // text entry
            1 -> {
                holder.textView.text = id
                holder.textView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE
            }
            // image from the assets folder
            0 -> {
                try {
                    val path = "file:///android_asset/${Uri.parse(id)}"
                    context?.let { Glide.with(it).asBitmap().load(path).into(holder.imageView) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.imageView.visibility = View.VISIBLE
                holder.textView.visibility = View.GONE
            }
            else -> {}
        }
        holder.selectedView.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            // The position is read at click time so the reported index stays right if rows move
            // after binding.
            listener.invoke(holder.absoluteAdapterPosition)
        }
    }

    override fun onBindViewHolder(holder: StickerTextViewHolder, position: Int, payloads: List<Any?>) {
        // Without payloads the superclass handles a full bind; a selection payload rechecks just
        // the marker and leaves the image alone.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                if (payload == PAYLOAD_SELECTED) {
                    holder.selectedView.visibility = if (selectedPosition == holder.absoluteAdapterPosition) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerTextViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.adapter_sticker_text, parent, false)
        return StickerTextViewHolder(view)
    }

    override fun getItemCount(): Int = stickerList.size

    inner class StickerTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.view_image)
        var textView: TextView = view.findViewById(R.id.view_text)
        var selectedView: View = view.findViewById(R.id.view_selected)
    }
}
