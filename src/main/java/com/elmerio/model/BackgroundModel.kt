/*
 * Describes a video background as a mode plus colors and gradient end points, and exposes them
 * through the IBackgroundComposer getters. Each constructor fixes the mode: one int gives a solid
 * color, two ints give a radial gradient, and a GradientItem gives a linear gradient. For the
 * linear case, the item's colors and orientation are unpacked into from, optional mid and to
 * colors and normalized start and end points. parseAll turns parsed gradient strings into a list
 * that starts with a NONE entry.
 */
package com.elmerio.model

import android.graphics.drawable.GradientDrawable
import com.daasuu.gpuv.composer.IBackgroundComposer
import gradient.GradientItem
import gradient.GradientParser

class BackgroundModel : IBackgroundComposer {

    var mode: BackgroundMode = BackgroundMode.NONE
    var colorFrom: Int = 0
    var colorTo: Int = 0
    var colorMid: Int = 0
    var gradientStops: Int = 1
    var gradientStart: Pair<Float, Float> = Pair(0f, 0f)
    var gradientEnd: Pair<Float, Float> = Pair(1f, 1f)
    var colorItem: GradientItem? = null


    constructor(backgroundMode: BackgroundMode) {
        this.mode = backgroundMode
    }

    constructor(colorFrom: Int) {
        this.mode = BackgroundMode.COLOR
        this.colorFrom = colorFrom
    }

    constructor(colorFrom: Int, colorTo: Int) {
        this.mode = BackgroundMode.RADIAL_GRADIENT
        this.colorFrom = colorFrom
        this.colorTo = colorTo
    }

    constructor(colorItem: GradientItem) {
        this.mode = BackgroundMode.LINEAR_GRADIENT
        this.colorItem = colorItem
        // Expects two or three colors: two fill from and to, any other count reads indexes 1 and 2
        // as mid and to, and fewer than two colors throws.
        this.gradientStops = colorItem.colors.size
        this.colorFrom = colorItem.colors[0]
        if (gradientStops == 2) {
            colorTo = colorItem.colors[1]
        } else {
            colorMid = colorItem.colors[1]
            colorTo = colorItem.colors[2]
        }
        val orientation = colorItem.orientation
        // Orientation is held as a GradientDrawable.Orientation ordinal and mapped to points in a
        // 0 to 1 square with y growing downward. For example, TOP_BOTTOM runs from (0,0) to (0,1)
        // and BL_TR from (0,1) to (1,0). An unmatched value keeps the defaults (0,0) to (1,1), the
        // same as TL_BR.
        when (orientation) {
            GradientDrawable.Orientation.LEFT_RIGHT.ordinal -> {
                this.gradientStart = Pair(0f, 0f)
                this.gradientEnd = Pair(1f, 0f)
            }
            GradientDrawable.Orientation.RIGHT_LEFT.ordinal -> {
                this.gradientStart = Pair(1f, 0f)
                this.gradientEnd = Pair(0f, 0f)
            }
            GradientDrawable.Orientation.TL_BR.ordinal -> {
                this.gradientStart = Pair(0f, 0f)
                this.gradientEnd = Pair(1f, 1f)
            }
            GradientDrawable.Orientation.TR_BL.ordinal -> {
                this.gradientStart = Pair(1f, 0f)
                this.gradientEnd = Pair(0f, 1f)
            }
            GradientDrawable.Orientation.BR_TL.ordinal -> {
                this.gradientStart = Pair(1f, 1f)
                this.gradientEnd = Pair(0f, 0f)
            }
            GradientDrawable.Orientation.BL_TR.ordinal -> {
                this.gradientStart = Pair(0f, 1f)
                this.gradientEnd = Pair(1f, 0f)
            }
            GradientDrawable.Orientation.TOP_BOTTOM.ordinal -> {
                this.gradientStart = Pair(0f, 0f)
                this.gradientEnd = Pair(0f, 1f)
            }
            GradientDrawable.Orientation.BOTTOM_TOP.ordinal -> {
                this.gradientStart = Pair(0f, 1f)
                this.gradientEnd = Pair(0f, 0f)
            }
        }
    }


    /**
     * Reports the enum ordinal, not value; the two match only while the constants stay declared in
     * the order of their values.
     */
    override val backgroundModeComposer: Int
        get() = mode.ordinal

    override val colorComposerFrom: Int
        get() = colorFrom

    override val colorComposerTo: Int
        get() = colorTo

    override val colorComposerMid: Int
        get() = colorMid

    override val gradientStopComposer: Int
        get() = gradientStops

    override val gradientStartComposer: Pair<Float, Float>
        get() = gradientStart

    override val gradientEndComposer: Pair<Float, Float>
        get() = gradientEnd

    enum class BackgroundMode(val value: Int) {
        NONE(0), COLOR(1), RADIAL_GRADIENT(2), LINEAR_GRADIENT(3)
    }

    companion object {
        @JvmStatic
        fun parseAll(listColorGradient: Array<Array<String?>>): List<BackgroundModel> {
            val result = mutableListOf<BackgroundModel>()
            // The leading NONE entry makes index 0 the no-background choice. Every parsed item
            // adds exactly one model, and unsupported color counts become NONE, so three parsed
            // items give four models. This path never produces RADIAL_GRADIENT.
            result.add(BackgroundModel(BackgroundMode.NONE))
            val items = GradientParser.parseGradients(listColorGradient)
            for (item in items) {
                when (item.colors.size) {
                    1 -> {
                        result.add(BackgroundModel(item.colors[0]))
                    }
                    2 -> {
                        result.add(BackgroundModel(item))
                    }
                    3 -> {
                        result.add(BackgroundModel(item))
                    }
                    else -> {
                        result.add(BackgroundModel(BackgroundMode.NONE))
                    }
                }
            }
            return result
        }
    }
}
