package com.elmerio.fragment.controltab

import com.bs.tech.hsticker.BaseSticker
import sticker.StickerEntry

/**
 * Actions raised by StickerControlFragment; type is TYPE_STICKER or TYPE_TEXT.
 */
interface ControlActionListener : BaseControlListener {
    fun editSticker(stickerEntry: StickerEntry)
    fun applyStickerAt(
        stickerEntry: BaseSticker?,
        position: Int
    )

    fun addSticker(type: Int)
    fun removeSticker(entry: StickerEntry?)
}
