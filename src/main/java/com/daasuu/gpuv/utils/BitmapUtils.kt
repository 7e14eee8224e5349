/*
 * Decodes bitmaps from a resource or a file path and sizes them to a requested box without
 * changing the aspect ratio. While decoding, the image is shrunk by a power of two; afterwards it
 * is scaled exactly. The public loaders both go through loadScaledBitmap, which forces ARGB_8888
 * and recycles each intermediate bitmap it replaces. File decoding reads the EXIF orientation
 * first, so the sample size matches the stored dimensions, and then turns the image upright.
 * Exceptions raised inside loadScaledBitmap are printed and returned as null.
 */
package com.daasuu.gpuv.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface

import java.io.IOException

object BitmapUtils {

    /**
     * The source is recycled, so callers must use only the returned copy from here on.
     */
    private fun copyToArgb8888(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        bitmap.recycle()
        return copy
    }

    private fun loadScaledBitmap(
        context: Context?,
        resourceId: Int,
        path: String?,
        needWidth: Int,
        needHeight: Int,
    ): Bitmap? {
        try {
            // A resourceId of -1 means a file load; any other id decodes from resources through
            // the context.
            var bitmap = when {
                resourceId == -1 -> decodeFile(path, needWidth, needHeight)
                else -> decodeResource(context, resourceId, needWidth, needHeight)
            }

            // If decoding produced null, the !! throws here, and the catch below turns that into a
            // null result.
            if (bitmap!!.config != Bitmap.Config.ARGB_8888) {
                bitmap = copyToArgb8888(bitmap)
            }

            val bw = bitmap!!.width
            val bh = bitmap.height
            if (bw == needWidth && bh == needHeight) return bitmap

            // Takes the smaller ratio so the result fits inside both bounds. For example,
            // 2000x1000 into 1080x1080 gives min(0.54, 1.08) = 0.54, so the output is 1080x540. A
            // ratio above 1 enlarges small images.
            val scale = (1f * needWidth / bw).coerceAtMost(1f * needHeight / bh)
            // A requested size of zero or less leaves the bitmap at its decoded size.
            if (scale == 1f || scale <= 0f) return bitmap

            // toInt truncates, so one side can come out a pixel short of the bound.
            val w = (bw * scale).toInt()
            val h = (bh * scale).toInt()
            val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
            bitmap.recycle()
            return scaled
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay at or above the
     * request. For example, 4000x3000 against 1080x1080 stops at 2 and decodes 2000x1500. options
     * must already hold outWidth and outHeight from a bounds-only decode.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val height = options.outHeight
        val width = options.outWidth

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    @Throws(IOException::class)
    fun decodeResource(context: Context?, resourceId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context!!.resources, resourceId, options)

        var inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        if (inSampleSize < 1) {
            inSampleSize = 1
        }

        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        try {
            bitmap = BitmapFactory.decodeResource(context.resources, resourceId, options)
            // Marks the result as possibly transparent; a null decode throws on the !! and is
            // caught, so null is returned.
            bitmap!!.setHasAlpha(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    @Throws(IOException::class)
    fun decodeFile(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeFile(path, options)

        // An IOException from reading the EXIF data propagates out of decodeFile.
        val orientation = ExifInterface(path!!).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        )

        // Images stored rotated by 90 or 270 degrees have width and height swapped
        var inSampleSize = when (orientation) {
            // Every orientation value other than these two, including flips, swaps the requested
            // width and height.
            ExifInterface.ORIENTATION_NORMAL,
            ExifInterface.ORIENTATION_ROTATE_180
            -> calculateInSampleSize(options, reqWidth, reqHeight)
            else -> calculateInSampleSize(options, reqHeight, reqWidth)
        }

        if (inSampleSize < 1) {
            inSampleSize = 1
        }

        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false

        try {
            bitmap = BitmapFactory.decodeFile(path, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the four listed orientations rotate the image; flipped orientations are left as
        // decoded.
        var angle = 0f
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> angle = 0f
            ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270f
        }

        if (angle != 0f) {
            val matrix = Matrix()
            matrix.setRotate(angle)
            bitmap = Bitmap.createBitmap(
                bitmap!!,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }
        return bitmap
    }

    /**
     * Passes a null path so the resource branch is taken.
     */
    @JvmStatic
    fun loadResourceBitmap(context: Context?, resourceId: Int, needWidth: Int, needHeight: Int): Bitmap? {
        return loadScaledBitmap(context, resourceId, null, needWidth, needHeight)
    }

    /**
     * Passes -1 as the resource id, so loadScaledBitmap decodes from the path.
     */
    @JvmStatic
    fun loadFileBitmap(path: String?, needWidth: Int, needHeight: Int): Bitmap? {
        return loadScaledBitmap(null, -1, path, needWidth, needHeight)
    }
}
