/*
 * Collects video export settings, derives an even output width and height from the aspect ratio
 * and quality, and renders the source into outputPath with a GPUMp4Composer. The constructor
 * copies every argument into fields and computes the size once. export then chains the filter
 * looked up for the AudioItem, a bitrate per quality, the stickers, the mute flag, the background
 * and the listener, and starts the composer. The composer is kept so that cancel can stop it;
 * calling cancel before export does nothing.
 */
package com.elmerio.service.handle

import android.content.Context
import com.daasuu.gpuv.composer.BaseComposer
import com.daasuu.gpuv.composer.FillMode
import com.daasuu.gpuv.composer.GPUMp4Composer
import com.daasuu.gpuv.composer.IBackgroundComposer
import com.daasuu.gpuv.composer.IStickerComposer
import com.daasuu.gpuv.composer.IXFrameComposer
import com.daasuu.gpuv.player.ScaleUtils
import com.daasuu.gpuv.player.VideoRatio
import com.elmerio.utils.VideoSizeUtils
import effect.AudioRepository

class VideoExportHandle(
    context: Context?,
    srcVideoPath: String,
    outputVideoPath: String,
    mVideoQuality: VideoQuality,
    mVideoRatio: VideoRatio,
    mFillMode: FillMode,
    type: AudioRepository.AudioItem,
    mListSticker: List<IStickerComposer>,
    background: IBackgroundComposer? = null,
    mute: Boolean = false,
) {

    /**
     * init replaces all of these defaults before any method can read them.
     */
    private var videoQuality = VideoQuality.VIDEO_720P
    private var videoRatio: VideoRatio = VideoRatio.RATIO_1_1
    private var outputWidth = 1080;
    private var outputHeight = 1080;
    private var sourcePath = "";
    private var outputPath = "";
    private var fillMode = FillMode.PRESERVE_ASPECT_FIT
    private var filterType: AudioRepository.AudioItem = AudioRepository.AudioItem.NONE
    private val stickers: MutableList<IStickerComposer> = ArrayList()
    private val xFrameComposers: ArrayList<Pair<IXFrameComposer, IXFrameComposer.XFrameType>> =
        arrayListOf()
    private var context: Context? = null
    private var background: IBackgroundComposer? = null
    private var mute: Boolean = false

    private var composer: BaseComposer? = null

    enum class VideoQuality {
        VIDEO_480P, VIDEO_720P, VIDEO_1080P
    }

    init {
        this.context = context
        this.sourcePath = srcVideoPath
        this.outputPath = outputVideoPath
        this.fillMode = mFillMode
        this.videoQuality = mVideoQuality
        this.videoRatio = mVideoRatio
        this.background = background
        this.mute = mute

        val ratioPair = ScaleUtils.getRatioPair(mVideoRatio)
        val aspectRatio = ratioPair.first / ratioPair.second
        // Quality is passed by ordinal (0 for 480p, 1 for 720p, 2 for 1080p), so reordering
        // VideoQuality changes the size that getOutputSize returns.
        val outputSize = VideoSizeUtils.getOutputSize(aspectRatio, videoQuality.ordinal)
        // An odd dimension is rounded up to even, for example 607 becomes 608; an even one stays
        // unchanged.
        outputWidth = outputSize.first + outputSize.first % 2
        outputHeight = outputSize.second + outputSize.second % 2
        filterType = type

        stickers.addAll(mListSticker)
    }

    companion object {
        /**
         * Height is fixed by quality and only the width follows the ratio, for example 720p at
         * 16:9 gives 1280 x 720.
         */
        fun calculateSize(videoQuality: VideoQuality, videoRatio: VideoRatio): Pair<Int, Int> {
            return when (videoQuality) {
                VideoQuality.VIDEO_480P -> Pair(adjustDimension(480, videoRatio), 480)
                VideoQuality.VIDEO_720P -> Pair(adjustDimension(720, videoRatio), 720)
                VideoQuality.VIDEO_1080P -> Pair(adjustDimension(1080, videoRatio), 1080)
            }
        }

        private fun adjustDimension(size: Int, ratio: VideoRatio): Int {
            val adjustedSize = when (ratio) {
                // Integer math truncates, so 1080 * 9 / 16 is 607, which the even rounding below
                // turns into 608.
                VideoRatio.RATIO_9_16 -> size * 9 / 16
                VideoRatio.RATIO_4_3 -> size * 4 / 3
                VideoRatio.RATIO_16_9 -> size * 16 / 9
                VideoRatio.RATIO_1_1 -> size
                else -> size
            }
            return adjustedSize + adjustedSize % 2 // Ensure even number
        }
    }

    /**
     * Maps each quality to the value passed to the composer's videoBitrate: 2, 5 or 10 million.
     */
    private fun videoBitrate2(quality: VideoQuality): Int {
        return when (quality) {
            VideoQuality.VIDEO_480P -> 2000000
            VideoQuality.VIDEO_720P -> 5000000
            VideoQuality.VIDEO_1080P -> 10000000
        }
    }

    fun export(listener2: GPUMp4Composer.Listener) {
        val stickerList: MutableList<IStickerComposer> = stickers
        val filter = AudioRepository.getFilter(filterType)

        // Stores the composer so cancel can reach it; a second export replaces the stored
        // reference.
        composer = GPUMp4Composer(sourcePath, outputPath).context(context).size(
            outputWidth, outputHeight
        ).fillMode(fillMode).filter(filter)
            .videoBitrate(videoBitrate2(videoQuality))
            .listSticker(stickerList)
            .mute(mute)
            .background(background)
            .listener(listener2)
            .start(false)
    }

    fun cancel() {
        composer?.cancel()
    }


}
