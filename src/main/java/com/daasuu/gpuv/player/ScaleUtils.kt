/*
 * Maps a VideoRatio to its numeric pair and to its display label, and picks a player scale type
 * from the fill mode, the ratio and the parent view size.
 */
package com.daasuu.gpuv.player

import com.daasuu.gpuv.composer.FillMode

object ScaleUtils {

    @JvmStatic
    fun getPlayerScaleType(
        mCurrentFillMode: FillMode,
        mCurrentRatio: VideoRatio,
        parentViewWidth: Int,
        parentViewHeight: Int,
    ): PlayerScaleType {
        val ratioPair = getRatioPair(mCurrentRatio)
        return if (mCurrentFillMode == FillMode.PRESERVE_ASPECT_FIT) {
            // Dividing each side by its part of the ratio gives units per side. For example, a
            // 1080x1920 parent at 16:9 gives 67.5 against 213.3, so fit mode returns
            // RESIZE_FIT_HEIGHT.
            if (((parentViewWidth * 1F) / ratioPair.first) >= ((parentViewHeight * 1F) / ratioPair.second)) {
                PlayerScaleType.RESIZE_FIT_WIDTH
            } else {
                PlayerScaleType.RESIZE_FIT_HEIGHT
            }
        } else {
            // Any other fill mode returns the opposite result for the same comparison, and equal
            // values take the first branch in both modes.
            if (((parentViewWidth * 1F) / ratioPair.first) >= ((parentViewHeight * 1F) / ratioPair.second)) {
                PlayerScaleType.RESIZE_FIT_HEIGHT
            } else {
                PlayerScaleType.RESIZE_FIT_WIDTH
            }
        }
    }

    @JvmStatic
    fun getRatioPair(stringRatio: VideoRatio): Pair<Float, Float> {
        // Ratios other than the three named ones map to 1:1, the same as in getRatioName and
        // getSizeForQuality.
        return when (stringRatio) {
            VideoRatio.RATIO_16_9 -> {
                Pair(16f, 9f)
            }

            VideoRatio.RATIO_9_16 -> {
                Pair(9f, 16f)
            }

            VideoRatio.RATIO_4_3 -> {
                Pair(4f, 3f)
            }

            else -> {
                Pair(1f, 1f)
            }
        }
    }

    @JvmStatic
    fun getRatioName(stringRatio: VideoRatio): String {
        return when (stringRatio) {
            VideoRatio.RATIO_16_9 -> {
                "16:9"
            }

            VideoRatio.RATIO_9_16 -> {
                "9:16"
            }

            VideoRatio.RATIO_4_3 -> {
                "4:3"
            }

            else -> {
                "1:1"
            }
        }
    }
}
