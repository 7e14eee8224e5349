package com.daasuu.gpuv.player

/**
 * Which side of the player view the video is sized to.
 */
enum class PlayerScaleType {
    RESIZE_FIT_WIDTH,
    RESIZE_FIT_HEIGHT
}
