/*
 * Exports a video by feeding one source file through a GPUMp4Composer, together with an output
 * size, fill mode, filter, effects, stickers, background and mute flag. Three constructors cover a
 * single-source export, a join of several clips, and a source with trim bounds, and each sets an
 * even output width and height. When clips are given, export first copies their samples back to
 * back into one temporary MP4 with MediaMuxer, then composes that file. export keeps the composer
 * it builds so that cancel can stop it; calling cancel before export does nothing.
 */
package com.daasuu.gpuv.handler

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import com.daasuu.gpuv.composer.BaseComposer
import com.daasuu.gpuv.composer.FillMode
import com.daasuu.gpuv.composer.GPUMp4Composer
import com.daasuu.gpuv.composer.IBackgroundComposer
import com.daasuu.gpuv.composer.IStickerComposer
import com.daasuu.gpuv.player.VideoRatio
import com.daasuu.gpuv.utils.GSEffectUtils
import com.daasuu.gpuv.utils.VideoUtils
import fx.FxComposer
import java.io.File
import java.nio.ByteBuffer

class VideoExportHandle {

    private var composer: BaseComposer? = null
    private var srcVideoPath: String = ""
    private var outputWidth = 1080
    private var outputHeight = 1080
    private var filterType = GSEffectUtils.FilterType.NONE
    private var fillMode: FillMode = FillMode.PRESERVE_ASPECT_FIT
    /**
     * The constructor fills this with addAll, so later changes to the caller's list are not seen
     * here.
     */
    private val listSticker = arrayListOf<IStickerComposer>();
    private var videoQuality: VideoQuality = VideoQuality.VIDEO_720P
    private var videoRatio: VideoRatio = VideoRatio.RATIO_1_1

    /**
     * Only the join constructor makes this non-empty, and export checks it to decide whether to
     * join clips first.
     */
    private val listJoinVideo = arrayListOf<String>()
    private var context: Context? = null
    /**
     * Has no initializer, so every constructor must assign it.
     */
    private var outputVideoPath: String;
    private var backgroundComposer: IBackgroundComposer? = null
    private var mute = false
    private var fx: FxComposer? = null
    private var trimStart: Long = 0;
    private var trimEnd: Long = 0;


    constructor(
        context: Context?,
        srcVideoPath: String,
        outputVideoPath: String,
        width: Int,
        height: Int,
        mFillMode: FillMode,
        type: GSEffectUtils.FilterType,
        fx: FxComposer?,
        mListSticker: List<IStickerComposer>,
        backgroundComposer: IBackgroundComposer? = null,
        mute: Boolean = false,
    ) {
        this.context = context;
        this.srcVideoPath = srcVideoPath;
        this.outputVideoPath = outputVideoPath;
        this.fillMode = mFillMode;
        this.videoQuality = videoQuality
        this.videoRatio = videoRatio;
        this.backgroundComposer = backgroundComposer
        this.mute = mute;
        // Round odd dimensions up to the next even value
        this.outputWidth = width + (width and 1)
        this.outputHeight = height + (height and 1)
        this.filterType = type
        this.fx = fx
        this.listSticker.addAll(mListSticker)
    }


    constructor(
        context: Context?,
        listJoinVideo: ArrayList<String>,
        outputVideoPath: String,
        mVideoQuality: VideoQuality,
        mVideoRatio: VideoRatio
    ) {
        this.context = context;
        this.outputVideoPath = outputVideoPath;
        this.videoQuality = mVideoQuality;
        this.videoRatio = mVideoRatio;
        // getSizeForQuality already returns an even width and height, so the rounding below leaves
        // them unchanged; for example, 720P at 9:16 gives 406x720.
        val (width, height) = getSizeForQuality(mVideoQuality, mVideoRatio)
        this.outputWidth = width + width % 2
        this.outputHeight = height + height % 2
        this.listJoinVideo.addAll(listJoinVideo)
    }

    constructor(
        context: Context?,
        inputVideo: String,
        outputVideoPath: String,
        trimStart: Long,
        trimEnd: Long,

        ) {
        this.context = context;
        this.outputVideoPath = outputVideoPath;
        this.srcVideoPath = inputVideo;
        this.videoQuality = videoQuality
        this.videoRatio = videoRatio
        // Quality and ratio keep their field defaults here, 720P and 1:1, so the output size is
        // 720x720.
        val (width, height) = getSizeForQuality(this.videoQuality, this.videoRatio)
        this.outputWidth = width + width % 2
        this.outputHeight = height + height % 2
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }

    /**
     * Concatenates the clips in list order into one MP4 in the app files directory and returns its
     * path. The file name is fixed, so every call writes to the same file.
     */
    @SuppressLint("WrongConstant")
    private fun joinVideos(
        list: ArrayList<String>,
        progressListener: ((Float) -> Unit)? = null
    ): String {
        // This sum of the clip durations is used only as the divisor for progress.
        var totalDuration = 0;
        for (path in list) {
            totalDuration += VideoUtils.getDuration(path).toInt()
        }

        var finalVideoPath = File(context?.filesDir, "tmp_join_video.mp4").absolutePath
        val muxer = MediaMuxer(finalVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        var hasAudio = false
        var videoTrackIndex = -1
        var audioTrackIndex = -1
        // Tracks are taken from the first input that has audio
        for (path in list) {
            if (VideoUtils.hasAudioTrack(path)) {
                hasAudio = true

                val extractor = MediaExtractor()
                extractor.setDataSource(path)
                val extractAudio = MediaExtractor()
                extractAudio.setDataSource(path)

                val audioFormat = VideoUtils.getAudioFormat(extractAudio)
                // Track formats come from this one file and are used for every clip, so the
                // samples of all clips are written under its video and audio formats.
                videoTrackIndex = muxer.addTrack(VideoUtils.getVideoFormat(extractor))
                audioTrackIndex = muxer.addTrack(audioFormat)
                break;
            }
        }
        // When no clip has audio, only a video track is added, using the first clip's format; an
        // empty list fails at list[0].
        if(!hasAudio){
            val extractAudio = MediaExtractor()
            extractAudio.setDataSource(list[0])
            videoTrackIndex = muxer.addTrack(VideoUtils.getVideoFormat(extractAudio))
        }
        // MediaMuxer needs every addTrack call before start, which is why all track setup finishes
        // before any sample is written.
        muxer.start()

        // One reused 1 MiB buffer holds a single sample at a time, for both video and audio.
        val buffer = ByteBuffer.allocate(1024 * 1024)
        val bufferInfo = MediaCodec.BufferInfo()

        // These offsets move each clip's timestamps past the total length of the clips before it.
        var videoTimeOffsetUs = 0L
        var audioTimeOffsetUs = 0L
        for (videoPath in list) {
            hasAudio = VideoUtils.hasAudioTrack(videoPath)
            VideoUtils.getDuration(videoPath)
            val extractor = MediaExtractor()
            extractor.setDataSource(videoPath)
            val videoFormat = VideoUtils.getVideoFormat(extractor)


            while (true) {
                val sampleSize = extractor.readSampleData(buffer, 0)
                // A negative size means the extractor has no samples left.
                if (sampleSize < 0) break
                // For example, after a 3000 ms first clip the offset is 3,000,000 us, so the
                // second clip's sample at 0 us is written at 3,000,000 us.
                bufferInfo.presentationTimeUs = extractor.sampleTime + videoTimeOffsetUs
                // Copying the flags passes sync-frame markers on to the muxer.
                bufferInfo.flags = extractor.sampleFlags
                bufferInfo.size = sampleSize
                muxer.writeSampleData(videoTrackIndex, buffer, bufferInfo)
                val progress =
                    (bufferInfo.presentationTimeUs.toFloat() / 10) / totalDuration
                progressListener?.invoke(progress)
                extractor.advance()
            }
            extractor.release()

            // A clip without audio writes no audio samples, so the audio track has a gap for that
            // clip's length.
            if (hasAudio) {
                val audioExtractor = MediaExtractor()
                audioExtractor.setDataSource(videoPath)
                val audioFormat = VideoUtils.getAudioFormat(audioExtractor)
                while (true) {
                    val sampleSize = audioExtractor.readSampleData(buffer, 0)
                    if (sampleSize < 0) break
                    bufferInfo.presentationTimeUs = audioExtractor.sampleTime + audioTimeOffsetUs
                    bufferInfo.flags = audioExtractor.sampleFlags
                    bufferInfo.size = sampleSize
                    muxer.writeSampleData(audioTrackIndex, buffer, bufferInfo)
                    audioExtractor.advance()
                }
                audioExtractor.release()
            }

            // Both offsets grow by the video duration, converted from milliseconds to
            // microseconds, so later clips keep their audio aligned with their video even after a
            // clip with no audio.
            val videoDurationUs = VideoUtils.getVideoDurationMillis(videoPath) * 1000
            videoTimeOffsetUs += videoDurationUs
            audioTimeOffsetUs += videoDurationUs
        }
        // stop finishes the file, and release then frees the muxer.
        muxer.stop()
        muxer.release()
        return finalVideoPath
    }


    /**
     * Joining runs on the caller's thread before the composer is built, so a long join blocks that
     * thread.
     */
    fun export(listener2: GPUMp4Composer.Listener) {
        val filter = GSEffectUtils.createFilter(filterType)
        // The join constructor leaves srcVideoPath empty: its clips are joined into one source first.
        if (listJoinVideo.isNotEmpty()) srcVideoPath = joinVideos(listJoinVideo)

        // Stored so that cancel can reach the running composer.
        composer = GPUMp4Composer(srcVideoPath, outputVideoPath)
            .context(context)
            .size(outputWidth, outputHeight)
            .fillMode(fillMode)
            .filter(filter)
            .setFx(fx)
            .listSticker(listSticker)
            .mute(mute)
            .background(backgroundComposer)
            .listener(listener2)
            .start(false)
    }

    fun cancel() {
        composer?.cancel()
    }


    enum class VideoQuality {
        VIDEO_480P,
        VIDEO_720P,
        VIDEO_1080P,
    }

    companion object {
        /**
         * Turns the quality into a base height and derives the width from the ratio, rounding an
         * odd width up to even. For example, 480P at 16:9 gives 853, rounded up to 854x480, and
         * 1080P at 16:9 gives 1920x1080. Any ratio other than the three named ones gives a square.
         */
        fun getSizeForQuality(
            videoQuality: VideoQuality,
            videoRatio: VideoRatio,
        ): Pair<Int, Int> {
            val baseHeight = when (videoQuality) {
                VideoQuality.VIDEO_480P -> {
                    480
                }

                VideoQuality.VIDEO_720P -> {
                    720
                }

                VideoQuality.VIDEO_1080P -> {
                    1080
                }
            }
            return when (videoRatio) {
                VideoRatio.RATIO_9_16 -> {
                    // Multiplying before dividing keeps integer precision, and the division
                    // truncates: 720*9/16 = 405, which is then rounded up to 406.
                    val width = baseHeight * 9 / 16
                    Pair(width + width % 2, baseHeight)
                }

                VideoRatio.RATIO_16_9 -> {
                    val width = baseHeight * 16 / 9
                    Pair(width + width % 2, baseHeight)
                }

                VideoRatio.RATIO_4_3 -> {
                    val width = baseHeight * 4 / 3
                    Pair(width + width % 2, baseHeight)
                }

                else -> {
                    Pair(baseHeight, baseHeight)
                }
            }
        }
    }


}
