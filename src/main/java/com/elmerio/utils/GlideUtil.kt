package com.elmerio.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.photo.video.editor.slideshow.videomaker.R

class GlideUtil {
    companion object {
        private val DEFAULT_PLACEHOLDER = R.drawable.ic_video_default

        /**
         * These public getters read the private presets at call time, so it does not matter that
         * the backing fields are declared below them.
         */
        val priorityOptions: RequestOptions
            get() = PRIORITY_OPTIONS

        val cacheOptions: RequestOptions
            get() = CACHE_OPTIONS

        val thumbnailOptions: RequestOptions
            get() = THUMBNAIL_OPTIONS

        /**
         * Keeps fetched images in both the disk cache and the memory cache.
         */
        private val CACHE_OPTIONS: RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
        /**
         * Built by applying IMMEDIATE priority to CACHE_OPTIONS, so it carries the same caching
         * settings.
         */
        private val PRIORITY_OPTIONS: RequestOptions =
            CACHE_OPTIONS.priority(Priority.IMMEDIATE)
        /**
         * Center-crops to a 300x300 target and shows the default video drawable while loading and
         * on error.
         */
        private val THUMBNAIL_OPTIONS: RequestOptions =
            RequestOptions().centerCrop().placeholder(R.drawable.ic_video_default).error(R.drawable.ic_video_default).override(300, 300)

        private fun toAndroidAssetUri(path: String): String {
            return if (path.startsWith("file:///android_asset")) {
                path
            } else "file:///android_asset" + (if (path[0] == '/') {
                ""
            } else {
                "/"
            }) + path
        }

        @JvmStatic
        fun loadImage(
            context: Context?,
            options: RequestOptions,
            path: String,
            view: ImageView
        ) {
            // Empty paths stop here because toAndroidAssetUri reads the first character.
            if (path.isEmpty()) {
                return
            }
            context?.let { loadAssetImage(it, options, path, view) }
        }

        @JvmStatic
        fun loadCachedImage(context: Context?, path: String, view: ImageView) {
            if (path.isEmpty()) {
                return
            }
            // Works like loadImage but always uses the immediate-priority, fully cached preset.
            context?.let { loadAssetImage(context, priorityOptions, path, view) }
        }

        @JvmStatic
        fun loadAssetImage(
            context: Context,
            options: RequestOptions? = null,
            path: String,
            imageView: ImageView
        ) {
            // The two branches differ only in whether caller options are applied; null options
            // load with Glide's defaults.
            try {
                if (options == null) {
                    Glide.with(context)
                        .asDrawable()
                        .load(toAndroidAssetUri(path))
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .asDrawable()
                        .load(toAndroidAssetUri(path))
                        .apply(options)
                        .into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun loadThumbnail(context: Context?, path: String, view: ImageView) {
            // The path reaches Glide as given, without the asset prefix, so it must already be
            // something Glide can load, such as a file path or URI string.
            context?.let {
                loadObjectImage(
                    it,
                    thumbnailOptions,
                    path,
                    view
                )
            }
        }

        @JvmStatic
        fun loadObjectImage(
            context: Context,
            options: RequestOptions? = null,
            path: Any,
            imageView: ImageView
        ) {
            // Works like loadAssetImage, but the model can be any object Glide accepts, so the
            // caller supplies the full path, Uri or resource.
            try {
                if (options == null) {
                    Glide.with(context)
                        .load(path)
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
