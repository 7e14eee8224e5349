package com.daasuu.gpuv.composer

/**
 * How the video fills the output frame: whole picture inside it (fit), frame filled and the rest
 * cut off (crop), or a size set by hand.
 */
enum class FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP,
    CUSTOM
}
