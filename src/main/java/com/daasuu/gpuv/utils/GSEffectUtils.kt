/*
 * Maps each FilterType to a freshly built GlFilter, derives a bundled thumbnail path for a type,
 * and lists the types offered for selection. FilterType is the shared key: createFilter switches
 * on it, getThumbnailUrl uses its ordinal, and getAvailableTypes returns a curated order minus
 * mirrorSplit4Types. Because thumbnails are keyed by ordinal, the declaration order of FilterType
 * ties each constant to its asset file.
 */
package com.daasuu.gpuv.utils

import com.daasuu.gpuv.egl.filter.GlCrosshatchFilter
import com.daasuu.gpuv.egl.filter.GlFilter
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter
import com.daasuu.gpuv.egl.filter.GlHalftoneFilter
import com.daasuu.gpuv.egl.filter.GlZoomBlurFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlCrossStitchingFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlDawnbringerFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlMirrorFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlPolygonsFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlRainFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlSnowFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlTilesFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlTvMirrorSplit2
import com.daasuu.gpuv.egl.more_filter.filters.GlTvMirrorSplit3
import com.daasuu.gpuv.egl.more_filter.filters.GlTvMirrorSplit4
import com.daasuu.gpuv.egl.more_filter.filters.GlTvShopFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlTvShopFilter2
import com.daasuu.gpuv.egl.more_filter.filters.GlWavyFilter
import com.daasuu.gpuv.egl.more_filter.filters.GlWispFilter

import java.util.Locale

object GSEffectUtils {
     /**
      * The enabled flag is false for every constant except MIRROR_03, MIRROR_04, MIRROR_SPLIT_3
      * and MIRROR_SPLIT_3_02. Constants must not be reordered or inserted in the middle, since
      * getThumbnailUrl names assets by ordinal; appending new ones at the end keeps existing
      * thumbnails aligned.
      */
     enum class FilterType(val enabled: Boolean = false) {
        /**
         * NONE has ordinal 0, so its thumbnail is 0.webp, and createFilter sends it to the else
         * branch.
         */
        NONE,
        SNOW,
        RAIN,
        WISP,
        WAVY,
        ZOOM_BLUR,
        CROSS_HATCHING,
        CROSS,
        TV_SHOW,
        MIRROR_H2,
        TILES,
        GRAY_SCALE,
        POLYGON,
        DAWN,
        HALF_TONE,
        MIRROR_01,
        MIRROR_02,
        MIRROR_03(true),
        MIRROR_04(true),
        TV_SHOW_02,
        TV_SHOW_03,
        TV_SHOW_04,
        MIRROR_SPLIT,
        MIRROR_SPLIT_02,
        MIRROR_SPLIT_3(true),
        MIRROR_SPLIT_3_02(true),
        MIRROR_SPLIT_4,
        MIRROR_SPLIT_4_01,
        MIRROR_SPLIT_4_02,
        MIRROR_SPLIT_4_03,
    }

    /**
     * Returns a new filter object on every call, so each caller can configure or release its own
     * instance independently. Every constant except NONE has its own branch, so the else branch
     * only handles NONE and yields a base GlFilter.
     */
    fun createFilter(filterType: FilterType): GlFilter {
        return when (filterType) {
            FilterType.SNOW -> GlSnowFilter()
            FilterType.RAIN -> GlRainFilter()
            FilterType.WISP -> GlWispFilter()
            FilterType.WAVY -> GlWavyFilter()
            FilterType.ZOOM_BLUR -> GlZoomBlurFilter()
            FilterType.CROSS_HATCHING -> GlCrosshatchFilter()
            FilterType.CROSS -> GlCrossStitchingFilter()
            FilterType.TV_SHOW -> GlTvShopFilter()
            FilterType.MIRROR_H2 -> GlMirrorFilter.leftToRight()
            FilterType.TILES -> GlTilesFilter()
            FilterType.GRAY_SCALE -> GlGrayScaleFilter()
            FilterType.POLYGON -> GlPolygonsFilter()
            FilterType.DAWN -> GlDawnbringerFilter()
            FilterType.HALF_TONE -> GlHalftoneFilter()
            FilterType.MIRROR_01 -> GlMirrorFilter.rightToLeft()
            FilterType.MIRROR_02 -> GlMirrorFilter.topToBottom()
            FilterType.MIRROR_03 -> GlMirrorFilter.bottomToTop()
            FilterType.MIRROR_04 -> GlMirrorFilter.moreMirror()
            FilterType.TV_SHOW_02 -> GlTvShopFilter.reverse()
            FilterType.TV_SHOW_03 -> GlTvShopFilter2()
            FilterType.TV_SHOW_04 -> GlTvShopFilter2.reverse()
            FilterType.MIRROR_SPLIT -> GlTvMirrorSplit2()
            FilterType.MIRROR_SPLIT_02 -> GlTvMirrorSplit2.useBackCam()
            FilterType.MIRROR_SPLIT_3 -> GlTvMirrorSplit3()
            FilterType.MIRROR_SPLIT_3_02 -> GlTvMirrorSplit3.useFlip()
            FilterType.MIRROR_SPLIT_4 -> GlTvMirrorSplit4()
            // The four-way split variants each start from a new GlTvMirrorSplit4 and apply
            // islrmirror, useBackCam, or both, with islrmirror applied first.
            FilterType.MIRROR_SPLIT_4_01 -> GlTvMirrorSplit4().islrmirror()
            FilterType.MIRROR_SPLIT_4_02 -> GlTvMirrorSplit4().useBackCam()
            FilterType.MIRROR_SPLIT_4_03 -> GlTvMirrorSplit4().islrmirror().useBackCam()
            else -> GlFilter()
        }
    }

    /**
     * These constants are removed from getAvailableTypes, but createFilter still builds them when
     * asked for one directly.
     */
    val mirrorSplit4Types = listOf(
        FilterType.MIRROR_SPLIT_4,
        FilterType.MIRROR_SPLIT_4_01,
        FilterType.MIRROR_SPLIT_4_02,
        FilterType.MIRROR_SPLIT_4_03
    )


    fun getThumbnailUrl(filterType: FilterType): String {
        return String.format(Locale.ENGLISH, "file:///android_asset/effect_edit/%d.webp", filterType.ordinal)
    }

    /**
     * Returns the pickable types in display order, which differs from declaration order;
     * thumbnails still follow the ordinal, not the position in this list.
     */
    fun getAvailableTypes(): List<FilterType> {
        // RAIN is not in this list, so it is never offered even though createFilter handles it. Of
        // the 29 entries, the four MIRROR_SPLIT_4 variants are filtered out, leaving 25.
        val list = listOf(
            FilterType.NONE,
            FilterType.SNOW,
            FilterType.WISP,
            FilterType.WAVY,
            FilterType.ZOOM_BLUR,
            FilterType.CROSS_HATCHING,
            FilterType.CROSS,
            FilterType.TV_SHOW,
            FilterType.TV_SHOW_02,
            FilterType.TV_SHOW_03,
            FilterType.TV_SHOW_04,
            FilterType.MIRROR_H2,
            FilterType.MIRROR_01,
            FilterType.MIRROR_02,
            FilterType.MIRROR_03,
            FilterType.MIRROR_04,
            FilterType.MIRROR_SPLIT,
            FilterType.MIRROR_SPLIT_02,
            FilterType.MIRROR_SPLIT_3,
            FilterType.MIRROR_SPLIT_3_02,
            FilterType.MIRROR_SPLIT_4,
            FilterType.MIRROR_SPLIT_4_01,
            FilterType.MIRROR_SPLIT_4_02,
            FilterType.MIRROR_SPLIT_4_03,
            FilterType.TILES,
            FilterType.GRAY_SCALE,
            FilterType.POLYGON,
            FilterType.DAWN,
            FilterType.HALF_TONE,
        )

        // The four-way mirror split variants are left out of the available list
        return list.filter { it !in mirrorSplit4Types }
    }
}
