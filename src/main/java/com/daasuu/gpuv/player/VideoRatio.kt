package com.daasuu.gpuv.player

/**
 * Output aspect ratios of the edited video; ScaleUtils gives each one's width:height pair.
 */
enum class VideoRatio {
    RATIO_1_1,
    RATIO_16_9,
    RATIO_4_3,
    RATIO_9_16
}
