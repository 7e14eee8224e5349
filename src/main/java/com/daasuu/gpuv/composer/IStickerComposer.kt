/*
 * Declares a sticker's viewport position and size, start and end offsets, rotation, horizontal
 * flip, width and height, and a call that draws it on a Canvas with a transform Matrix.
 */
package com.daasuu.gpuv.composer

import android.graphics.Canvas
import android.graphics.Matrix

interface IStickerComposer {

    val viewportH: Int

    fun setViewPortWStickerComposer(viewPortW: Int)
    fun setViewPortHStickerComposer(viewPortH: Int)
    var startOffset: Long
    var endOffset: Long
    val rotateAngleIStickerComposer: Float
    val isFlipHorStickerComposer: Boolean
    var viewportX: Int
    var viewportY: Int
    val viewportW: Int
    val heightIStickerComposer: Float
    val widthIStickerComposer: Float
    fun drawStickerExportComposer(canvas: Canvas, transform: Matrix)
}
