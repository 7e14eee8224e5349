/*
 * Shows sticker images read from the app's asset folder, one item per path in mStickerList, and
 * reports the tapped position through the optional onItemSelected callback.
 */
package com.elmerio.fragment.sticker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elmerio.adapter.NativeAdAdapter
import com.photo.video.editor.slideshow.videomaker.R

class StickerAdapter(private val context: Context, private val mStickerList: List<String>, private val onItemSelected:((position:Int)->Unit)?)
    : NativeAdAdapter<StickerAdapter.StickerViewHolder>() {

    inner class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.img_icon)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        // A position outside 0 until itemCount leaves the holder's previous image and click
        // listener in place.
        if (position >= 0 && position < itemCount) {
            try {
                Glide.with(context).asBitmap().load("file:///android_asset/${Uri.parse(mStickerList[position])}").override(150, 150).into(holder.imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener captures the position given to this bind and replaces the holder's
            // earlier listener.
            holder.itemView.setOnClickListener { it -> onItemClick(position,it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        return StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.icon_sticker_item_2, parent, false))
    }

    private fun onItemClick(position: Int, view: View){
        onItemSelected?.invoke(position)
    }

    override fun getItemCount() = mStickerList.size
}
