/*
 * Stateless Android helpers for converting dp to pixels, picking a placeholder drawable for a
 * media type and checking the storage write permission.
 */
package com.elmerio.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.elmerio.model.IModel
import com.photo.video.editor.slideshow.videomaker.R

object ContextUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        // The product is truncated toward zero, so 10 dp at density 2.75 gives 27.5 and then 27
        // px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    @JvmStatic
    fun getPlaceholderDrawable(mContext: Context, itemType: IModel.MediaType): Drawable? = when (itemType) {
        IModel.MediaType.IMAGE,
        IModel.MediaType.VIDEO,
        IModel.MediaType.AUDIO,
        IModel.MediaType.NONE,
        IModel.MediaType.WORD,
        IModel.MediaType.PPT -> {
            ContextCompat.getDrawable(mContext, R.drawable.ic_video_default)
        }

    }

    @JvmStatic
    fun isStoragePermissionDenied(mContext: Context): Boolean =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED

}
