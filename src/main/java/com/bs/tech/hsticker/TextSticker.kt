package com.bs.tech.hsticker

/**
 * The editor names the text sticker TextSticker; it is TextSticker2.
 */
typealias TextSticker = TextSticker2
