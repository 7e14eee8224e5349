package com.bs.tech.hsticker

import android.graphics.Canvas
import android.graphics.Matrix

/**
 * Contract for sticker drawables; draw receives a canvas and a transform matrix, and either may be
 * null.
 */
interface StickerDrawable {

    /** Gets the opacity of this Drawable.  */
    fun getOpacity(): Int

    /** Setup to draw this drawable.  */
    fun draw(canvas: Canvas?, m: Matrix?)

    /** Gets width of this drawable.  */
    fun getWidth(): Int

    /** Gets the target rotation angle.  */
    fun getRotation(): Float

    /** Returns whether the drawable is visible.  */
    fun isVisible(): Boolean
}
