/*
 * Carries the inputs of one video export: the source path and duration, quality, ratio, fill mode,
 * the chosen audio item and the background composer.
 */
package com.elmerio.model

import com.daasuu.gpuv.composer.FillMode
import com.daasuu.gpuv.composer.IBackgroundComposer
import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.service.handle.VideoExportHandle
import effect.AudioRepository

data class ExportAttrib(
    val srcPath: String,
    val srcDuration: Long,
    val quality: VideoExportHandle.VideoQuality,
    val videoRatio: VideoRatio,
    val fillMode: FillMode,
    val filterType: AudioRepository.AudioItem,
    val bg: IBackgroundComposer
)
