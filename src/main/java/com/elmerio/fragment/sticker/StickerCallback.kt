package com.elmerio.fragment.sticker

/**
 * Receives the chosen sticker (its asset path, which may be null), or the picker closing.
 */
interface StickerCallback {
    fun onStickerPicked(data: String?)
    fun onStickerPickerDismissed()
}
