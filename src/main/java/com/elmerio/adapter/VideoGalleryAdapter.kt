/*
 * Binds a list of video items, each with a thumbnail loaded by GlideUtil from the item's file path
 * and a duration label.
 */
package com.elmerio.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elmerio.model.IModel
import com.elmerio.utils.GlideUtil
import com.elmerio.utils.TimeFormatter
import com.photo.video.editor.slideshow.videomaker.R
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

class VideoGalleryAdapter(
    private val mContext: Context,
    data: List<IModel>,
    listener: (Int, IModel, Any?) -> Unit
) : ClickableListAdapter<IModel, ClickableListAdapter.ItemViewHolder>(data, listener) {

    override var layoutResId: Int = R.layout.item_video_gallery

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableListAdapter.ItemViewHolder {
        // Every view type gets a VideoViewHolder, which bindItem casts back to in order to reach
        // its thumbnail and duration views.
        val itemView = inflateItemView(parent, viewType)
        return VideoViewHolder(itemView)
    }

    override fun bindItem(holderAbs: ClickableListAdapter.ItemViewHolder, position: Int) {
        with(holderAbs as VideoViewHolder) {
            val item = data[position]
            val videoFile = File(item.path)
            GlideUtil.loadThumbnail(
                mContext,
                videoFile.absolutePath,
                thumbnail
            )
            // The label is built from the item's dateModified rounded to the nearest 100 before
            // formatting: 12345 becomes 123.45, rounds to 123 and gives 12300.
            duration.text = String.format(
                Locale.ENGLISH, "%s",
                TimeFormatter.formatDuration(
                    100L * (item.dateModified * 1.0f / 100).roundToInt()
                )
            )
        }
    }

    inner class VideoViewHolder(itemView: View) : ClickableListAdapter.ItemViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.iv_item)
        var duration: TextView = itemView.findViewById(R.id.tv_duration)
    }
}
