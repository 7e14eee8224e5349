/*
 * Turns an AudioItem effect into its display label from string resources, and forwards
 * aspect-ratio naming to ScaleUtils.
 */
package com.elmerio.utils

import android.content.Context
import com.daasuu.gpuv.player.ScaleUtils
import com.daasuu.gpuv.player.VideoRatio
import com.photo.video.editor.slideshow.videomaker.R
import effect.AudioRepository.AudioItem

object EffectLabelUtils {
    /**
     * The when has no else branch, so it must cover every AudioItem value, and a new value needs
     * its own branch here; the context supplies the localized text.
     */
    fun getEffectName(context: Context, effect: AudioItem): String = when (effect) {
        AudioItem.NONE -> context.getString(R.string.effect_none)
        AudioItem.SNOW -> context.getString(R.string.effect_snow)
        AudioItem.RAIN -> context.getString(R.string.effect_rain)
        AudioItem.WISP -> context.getString(R.string.effect_wisp)
        AudioItem.WAVY -> context.getString(R.string.effect_wavy)
        AudioItem.ZOOM_BLUR -> context.getString(R.string.effect_zoom_blur)
        AudioItem.CROSS_HATCHING -> context.getString(R.string.effect_cross_hatch)
        AudioItem.CROSS -> context.getString(R.string.effect_cross_stitching)
        // The four TV show variants share one string and differ only by a numeric suffix, 1 to 4,
        // appended after the localized text.
        AudioItem.TV_SHOW -> context.getString(R.string.effect_tvshop) + " 1"
        AudioItem.TV_SHOW_02 -> context.getString(R.string.effect_tvshop) + " 2"
        AudioItem.TV_SHOW_03 -> context.getString(R.string.effect_tvshop) + " 3"
        AudioItem.TV_SHOW_04 -> context.getString(R.string.effect_tvshop) + " 4"
        // Mirror variants are numbered 1 to 13 in listing order rather than from their constant
        // names, so MIRROR_H2 is 1 and MIRROR_01 is 2; reordering these lines changes the labels
        // users see.
        AudioItem.MIRROR_H2 -> context.getString(R.string.effect_mirror) + " 1"
        AudioItem.MIRROR_01 -> context.getString(R.string.effect_mirror) + " 2"
        AudioItem.MIRROR_02 -> context.getString(R.string.effect_mirror) + " 3"
        AudioItem.MIRROR_03 -> context.getString(R.string.effect_mirror) + " 4"
        AudioItem.MIRROR_04 -> context.getString(R.string.effect_mirror) + " 5"
        AudioItem.MIRROR_SPLIT -> context.getString(R.string.effect_mirror) + " 6"
        AudioItem.MIRROR_SPLIT_02 -> context.getString(R.string.effect_mirror) + " 7"
        AudioItem.MIRROR_SPLIT_3 -> context.getString(R.string.effect_mirror) + " 8"
        AudioItem.MIRROR_SPLIT_3_02 -> context.getString(R.string.effect_mirror) + " 9"
        AudioItem.MIRROR_SPLIT_4 -> context.getString(R.string.effect_mirror) + " 10"
        AudioItem.MIRROR_SPLIT_4_01 -> context.getString(R.string.effect_mirror) + " 11"
        AudioItem.MIRROR_SPLIT_4_02 -> context.getString(R.string.effect_mirror) + " 12"
        AudioItem.MIRROR_SPLIT_4_03 -> context.getString(R.string.effect_mirror) + " 13"
        AudioItem.TILES -> context.getString(R.string.effect_tiles)
        AudioItem.GRAY_SCALE -> context.getString(R.string.effect_gray_scale)
        AudioItem.POLYGON -> context.getString(R.string.effect_polygons)
        AudioItem.DAWN -> context.getString(R.string.effect_dawnbringer)
        AudioItem.HALF_TONE -> context.getString(R.string.effect_halftone)
    }

    /**
     * Ratio names come straight from ScaleUtils and need no context.
     */
    fun getRatioName(ratio: VideoRatio): String = ScaleUtils.getRatioName(ratio)
}
