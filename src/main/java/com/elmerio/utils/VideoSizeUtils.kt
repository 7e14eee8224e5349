/*
 * Computes an export width and height from an aspect ratio and a quality ordinal, keeping both
 * sides even.
 */
package com.elmerio.utils

import com.elmerio.service.handle.VideoExportHandle

object VideoSizeUtils {
    @JvmStatic
    fun getOutputSize(aspectRatio: Float, quality: Int): Pair<Int, Int> {
        val qualityBase = when (quality) {
            VideoExportHandle.VideoQuality.VIDEO_1080P.ordinal -> 1080
            VideoExportHandle.VideoQuality.VIDEO_720P.ordinal -> 720
            VideoExportHandle.VideoQuality.VIDEO_480P.ordinal -> 480
            else -> 720 // 默认720
        }
        // The short side takes the quality base (unknown ordinals use 720); ratios above 1 are
        // landscape, so 1.5 at 720 gives 1080x720, and ratio 1 takes the portrait branch.
        return if (aspectRatio > 1f) {
            // 横版
            val height = qualityBase
            val width = (aspectRatio * height).toInt()
            Pair(width + (width % 2), height)
        } else {
            // 竖版
            val width = qualityBase
            val height = (width / aspectRatio).toInt()
            Pair(width, height + (height % 2))
        }
    }
}
