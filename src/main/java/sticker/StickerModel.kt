package sticker

/**
 * The editor names the sticker entry StickerModel; it is StickerEntry.
 */
typealias StickerModel = StickerEntry
