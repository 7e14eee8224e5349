/*
 * Shows text-art thumbnails in a list and keeps one selected row. onBindViewHolder loads each
 * thumbnail from the app's assets with Glide and shows the selection marker only where the index
 * equals selectedPosition, which the base adapter declares. A tap or updateSelection moves that
 * index and redraws the old and new rows; only taps report the art to the listener.
 */
package com.elmerio.fragment.sticker.text

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bs.tech.hsticker.text.ListTextArt
import com.bumptech.glide.Glide
import com.elmerio.adapter.NativeAdAdapter
import com.photo.video.editor.slideshow.videomaker.R

/**
 * initialPosition seeds the selection before any row is bound; with a null listener a tap only
 * moves the highlight.
 */
class TextArtAdapter(private val context: Context?, data: List<ListTextArt>, private val initialPosition: Int, private val listener: ArtSelectListener? = null) : NativeAdAdapter<TextArtAdapter.ArtViewHolder>() {

    init {
        selectedPosition = initialPosition
    }

    private val arts: List<ListTextArt> = data

    interface ArtSelectListener {
        fun onArtSelected(art: ListTextArt?, position: Int)
    }

    inner class ArtViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val thumbView: ImageView = itemView.findViewById(R.id.iv_thumb)
        val selectedView: View = itemView.findViewById(R.id.view_selected)

        @SuppressLint("NonConstantResourceId")
        override fun onClick(v: View) {
            val position = bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or its row
            // is being removed, so the tap is dropped before arts is indexed.
            if (position < 0) return
            val art = arts[position]

            val previousPosition = selectedPosition
            selectedPosition = position
            // Skips redrawing the old row when the previous selection was -1 or outside the list.
            if (previousPosition in arts.indices) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(position)

            listener?.onArtSelected(art, position)
        }
    }

    override fun onBindViewHolder(holder: ArtViewHolder, position: Int) {
        val art = arts[position]
        val thumbUrl = "file:///android_asset/" + Uri.parse(art.thumb_path)
        context?.let {
            Glide.with(it)
                .asBitmap()
                .load(thumbUrl)
                .into(holder.thumbView)
        }
        holder.selectedView.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { holder.onClick(it) }
    }

    fun updateSelection(position: Int, withAnim: Boolean) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // With withAnim false only the field changes, and rows show the new selection the next
        // time they are rebound.
        if (withAnim) {
            if (oldPosition != position) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int = arts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.art_item, parent, false)
        return ArtViewHolder(view)
    }

}
