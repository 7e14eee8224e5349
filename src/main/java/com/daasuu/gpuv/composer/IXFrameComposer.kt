/*
 * Declares a frame's path, resource id and alpha in 0..255, plus its XFrameType values.
 */
package com.daasuu.gpuv.composer

import androidx.annotation.IntRange

interface IXFrameComposer {
    val path: String

    @get:IntRange(from = 0, to = 255)
    val alpha: Int

    val resId: Int

    enum class XFrameType {
        NONE, FRAME, EFFECT
    }
}
