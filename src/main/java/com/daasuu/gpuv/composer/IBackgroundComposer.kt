package com.daasuu.gpuv.composer

interface IBackgroundComposer {
    /**
     * Fractions of the output size; BackgroundDrawer scales them, so (0.5, 1.0) at 1080x1920 gives
     * (540, 1920).
     */
    val gradientEndComposer: Pair<Float, Float>

    /**
     * 0 = none, 1 = single color, 2 = radial gradient  3 = linear gradient
     */
    val backgroundModeComposer: Int

    val colorComposerFrom: Int

    val colorComposerMid: Int

    val colorComposerTo: Int

    /**
     * 2 = only from,to point    3 = from, mid, to point
     */
    val gradientStopComposer: Int

    val gradientStartComposer: Pair<Float, Float>
}
