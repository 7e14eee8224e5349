/*
 * Lists media folders by path and places native ad rows at fixed positions among them. The view
 * type comes from the position and picks the layout and holder. bindItem fills in the ad if the
 * provider has one. Then, for every row, it shows the folder name, the folder path and a preview
 * taken from the first usable media item cached for that folder under the adapter's media type.
 */
package com.elmerio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dallavan.core.AdsHelper
import com.alroren.core.bads.NativeAdProvider
import com.bumptech.glide.Glide
import com.elmerio.loader.MediaDataCache
import com.elmerio.model.IModel
import com.elmerio.utils.ContextUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.photo.video.editor.slideshow.videomaker.R
import java.io.File
import java.util.Locale

class FolderAdapterRepo(
    private val itemType: IModel.MediaType,
    private val mContext: Context,
    data: List<String>,
    listener: (Int, String, Any?) -> Unit
) : ClickableListAdapter<String, ClickableListAdapter.ItemViewHolder>(data, listener) {
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_AD = 1
    }

    override var layoutResId: Int = R.layout.item_folder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableListAdapter.ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (viewType == TYPE_AD) R.layout.item_folder_ads else R.layout.item_folder,
            parent,
            false
        )
        return if (viewType == TYPE_AD) {
            AdViewHolder(itemView)
        } else {
            FolderViewHolder(itemView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 1, 6, 11 and so on use the ad layout; for example 6 % 5 == 1, while 5 % 5 == 0
        // gives a plain folder row.
        return if (position % 5 == 1) TYPE_AD else TYPE_ITEM
    }

    override fun bindItem(holder: ClickableListAdapter.ItemViewHolder, position: Int) {
        // Load native ad for ad items
        if (getItemViewType(position) == TYPE_AD) {
            val nativeAd = NativeAdProvider.instance.getNativeAd(mContext)
            // When the provider returns no ad, only the ad view is hidden, and the folder data
            // below is still bound.
            if (nativeAd != null) {
                AdsHelper.populateAdView(nativeAd, (holder as AdViewHolder).adView, false)
            } else {
                (holder as AdViewHolder).adView.visibility = View.GONE
            }
        }
        // Ad rows reach this too: AdViewHolder extends FolderViewHolder, so the cast holds for
        // both types, and an ad row also shows the folder at its own index.
        val item = data[position]
        val itemHolder = holder as FolderViewHolder
        itemHolder.name.text = File(item).name
        // Use the first item with a usable image as the folder preview
        when (itemType) {
            // Audio items are matched by a non-empty uri string and other types by a non-empty
            // file path; a folder missing from the cache, or one with no such item, yields null.
            IModel.MediaType.AUDIO -> {
                MediaDataCache.getInstance().getData(
                    itemType
                ).modelsByFolder[item]?.firstNotNullOfOrNull { it.uri.takeIf { it.toString().isNotEmpty() } }
            }

            else -> {
                MediaDataCache.getInstance().getData(
                    itemType
                ).modelsByFolder[item]?.firstNotNullOfOrNull { it.path.takeIf { it.isNotEmpty() } }
            }

        }.let {
            // A null model gives Glide nothing to load, so the media-type placeholder from
            // ContextUtils stays in the preview.
            Glide.with(mContext)
                .asBitmap()
                .load(it)
                .placeholder(ContextUtils.getPlaceholderDrawable(mContext, itemType))
                .into(itemHolder.preview)
        }
        itemHolder.path.text = String.format(Locale.ENGLISH, "%s", item)
    }

    /**
     * Holds the preview, name and path views, and is open so the ad holder can reuse them.
     */
    open class FolderViewHolder(itemView: View) : ClickableListAdapter.ItemViewHolder(itemView) {
        var preview: ImageView = itemView.findViewById(R.id.iv_preview)
        var name: TextView = itemView.findViewById(R.id.tv_name)
        var path: TextView = itemView.findViewById(R.id.tv_path)
    }

    class AdViewHolder(itemView: View) : FolderViewHolder(itemView) {
        var adView: NativeAdView = itemView.findViewById(R.id.ad_view)
    }
}
