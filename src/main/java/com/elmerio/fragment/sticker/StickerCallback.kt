package com.elmerio.fragment.sticker

/**
 * Receives chosen text, which may be null, or a cancel.
 */
interface StickerCallback {
    fun onTextSelected(data: String?)
    fun onCancel()
}
