/*
 * Holds a sticker drawer with its size, its viewport and a time window, and draws it only while a
 * given time falls inside that window.
 */
package com.daasuu.gpuv.player

import com.daasuu.gpuv.drawer.StickerDrawer

data class StickerDrawerData(
    val startOffset: Long,
    val endOffset: Long,
    val stickerDrawer: StickerDrawer,
    val width: Int,
    val height: Int,
    val viewPortX: Int,
    val viewPortY: Int,
) {
    /**
     * Both bounds are inclusive, and timeUs is compared with them directly, so the offsets must
     * use the same unit.
     */
    fun draw(timeUs: Long) {
        if (startOffset <= timeUs && timeUs <= endOffset) {
            stickerDrawer.draw(width, height, viewPortX, viewPortY)
        }
    }
}
