/*
 * Holds the current edit's stickers and export settings in one process-wide instance. Callers
 * replace, count and remove sticker entries in its list, and clear drops both the stickers and the
 * attrib.
 */
package com.elmerio.model

import com.bs.tech.hsticker.BaseSticker
import com.bs.tech.hsticker.TextSticker
import com.bs.tech.hsticker.DrawableSticker
import sticker.StickerEntry

class ExportData private constructor() {

    companion object {
        const val DEFAULT_LIMIT = 50
        const val DEFAULT_COUNT = 1
        const val DEFAULT_SCALE = 1000f

        @Volatile
        private var current: ExportData? = null

        @JvmStatic
        val instance: ExportData
            get() {
                // Every access takes the class lock and creates the instance on first use, so all
                // callers share one object.
                synchronized(ExportData::class.java) {
                    if (current == null) {
                        current = ExportData()
                    }
                    return current!!
                }
            }
    }

    val stickers: MutableList<StickerEntry> = mutableListOf()
    var attrib: ExportAttrib? = null

    fun removeSticker(sticker: BaseSticker) {
        // Matches by identity against the wrapped sticker and removes only the first matching
        // entry.
        stickers.firstOrNull { it.sticker === sticker }?.let { removeEntry(it) }
    }

    fun setStickers(stickerList: List<StickerEntry>) {
        this.stickers.clear()
        // Copies the entries into the owned list, so later changes to stickerList itself do not
        // show here.
        this.stickers.addAll(stickerList)
    }

    fun countStickersLike(sticker: BaseSticker?): Int {
        return when (sticker) {
            is TextSticker -> countTextStickers()
            is DrawableSticker -> countImageStickers()
            else -> 0
        }
    }

    fun countTextStickers(): Int {
        return stickers.count { it.sticker is TextSticker }
    }

    fun countImageStickers(): Int {
        return stickers.count { it.sticker is DrawableSticker }
    }

    fun countStickersOfEntryType(entry: StickerEntry?): Int {
        // A null entry, a null sticker or one that is not a BaseSticker counts as 0.
        val sticker = entry?.sticker ?: return 0
        return countStickersLike(sticker as? BaseSticker)
    }

    fun clearStickers() {
        stickers.clear()
    }

    /**
     * Forgets the whole edit: its stickers and its export settings.
     */
    fun clear() {
        stickers.clear()
        attrib = null
    }

    fun removeEntry(entry: StickerEntry?) {
        entry?.let { stickers.remove(it) }
    }
}
