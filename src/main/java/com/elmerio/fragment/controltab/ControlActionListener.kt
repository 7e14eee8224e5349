/*
 * Callbacks for sticker and text editing: add by type, edit, delete and selection with its list
 * position, plus the inherited start and finish signals.
 */
package com.elmerio.fragment.controltab

import com.bs.tech.hsticker.BaseSticker
import sticker.StickerEntry

interface ControlActionListener : BaseControlListener {
    fun onEditSticker(stickerEntry: StickerEntry)
    fun onStickerSelected(
        stickerEntry: BaseSticker?,
        position: Int
    )

    fun onAddSticker(type: Int)
    fun onDeleteSticker(entry: StickerEntry?)
}
