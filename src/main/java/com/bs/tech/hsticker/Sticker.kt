package com.bs.tech.hsticker

/**
 * The editor names the sticker base class Sticker; it is BaseSticker.
 */
typealias Sticker = BaseSticker
