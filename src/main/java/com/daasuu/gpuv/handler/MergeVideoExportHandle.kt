/*
 * Resizes each input video in turn with GPUMp4Composer, applying the same size, fill mode,
 * filters, stickers and background to all of them, then joins the temporary results into one MP4
 * with MediaMuxer and copies that MP4 to the output path. start() resizes the first clip. Each
 * composer's onCompleted calls joinCallback, which either starts the next clip or, once every temp
 * file exists, runs joinVideoFiles on a separate executor. The steps share videoIndex,
 * tempVideoPaths, progressOffset and the running/canceled flags. Configure the handle first, then
 * call start(); cancel() stops the current composer and clears running so the chain and the muxer
 * loops stop.
 */
package com.daasuu.gpuv.handler

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import com.daasuu.gpuv.composer.BaseComposer
import com.daasuu.gpuv.composer.FillMode
import com.daasuu.gpuv.composer.GPUMp4Composer
import com.daasuu.gpuv.composer.IBackgroundComposer
import com.daasuu.gpuv.composer.IStickerComposer
import com.daasuu.gpuv.egl.filter.GlFilter
import com.daasuu.gpuv.utils.FileUtils2
import com.daasuu.gpuv.utils.VideoUtils
import fx.FxFilter
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class MergeVideoExportHandle(
    context: Context?, listJoinVideo: MutableList<Pair<String, Long>>, outputVideoPath: String,
    outputWidth: Int, outputHeight: Int, fillMode: FillMode,
    effect: GlFilter, filter: FxFilter, listSticker: List<IStickerComposer>, background: IBackgroundComposer
) {

    /**
     * When this is null, temp files go to context.filesDir; if the context is also null,
     * File(null, name) resolves the name as a relative path.
     */
    private var cacheVideoFolder: File? = null

    /**
     * Every method has an empty default body, so callers override only what they need. onResized
     * fires after each single clip is resized, not once overall.
     */
    interface ExportListener {
        fun onCanceled() {}
        fun onCompleted() {}
        fun onResized() {}
        fun onProgress(progress: Double) {}
        fun onFailed(exception: Exception?) {}
    }

    private var listener: ExportListener?=null

    /**
     * The setters only change fields; resizeForJoin reads those fields at each call, so a change
     * made mid-export affects only the clips resized after it.
     */
    fun setEffect(effect: GlFilter): MergeVideoExportHandle {
        this.glFilter = effect
        return this
    }

    fun setFilter(filter: FxFilter): MergeVideoExportHandle {
        this.fxFilter = filter
        return this
    }

    fun setListener(listener: ExportListener): MergeVideoExportHandle {
        this.listener = listener
        return this
    }

    private var context: Context? = null
    private lateinit var outputVideoPath: String
    private val stickerComposers = ArrayList<IStickerComposer>()
    private var fillMode: FillMode=FillMode.PRESERVE_ASPECT_FIT
    private var outputWidth: Int=1080
    private var outputHeight: Int=1080
    /**
     * Index into joinVideos of the clip currently being resized. joinCallback advances it after
     * each completed resize.
     */
    private val videoIndex = AtomicInteger(0)
    /**
     * Each pair holds a clip path and its duration. The duration is used only as a progress weight
     * against totalDuration, so the units just need to match across entries.
     */
    private val joinVideos = ArrayList<Pair<String, Long>>()
    private val tempVideoPaths = ArrayList<String>()
    private var running= AtomicBoolean(false)
    private val canceled= AtomicBoolean(false)
    /**
     * Runs after each resize completes. Clips are resized one at a time, so outputs are appended
     * to tempVideoPaths in the same order as joinVideos.
     */
    private val joinCallback: (String, String) -> Unit = { inPath, outPath ->
        tempVideoPaths.add(outPath)
        if(tempVideoPaths.size == joinVideos.size) {
            Executors.newSingleThreadExecutor().execute {
                Log.d("tttt", "done resize, go to join it all")
                val outputVideoPathTemp = joinVideoFiles(tempVideoPaths) {}
                var success=false
                // joinVideoFiles clears running when the muxer fails to start or write, and
                // cancel() clears it too. In either case the copy is skipped and success stays
                // false.
                if( running.get() ){
                    success = FileUtils2.copyFile(outputVideoPathTemp, this.outputVideoPath, true)
                    Log.d("tttt", "outputVideoPathTemp "+outputVideoPathTemp)
                    Log.d("tttt", "outputVideoPath "+this.outputVideoPath)
                    Log.d("tttt", "success "+success)
                }
                for (path in tempVideoPaths) {
                    Log.d("dwww2", "delete "+path)
                    File(path).delete()
                }
                tempVideoPaths.clear()

                // canceled separates a user cancel, reported as onCanceled, from a muxer failure,
                // reported as onFailed.
                if(success) {
                    listener?.onProgress(1.0)
                    listener?.onCompleted()
                }else{
                    if(canceled.get()) listener?.onCanceled()
                    else listener?.onFailed(Exception("exception while joining videos"))
                }
                File(outputVideoPathTemp).delete()
            }
        }else {
            // More clips remain. If running was cleared in the meantime, the temp files are
            // removed and the chain ends here.
            if(!running.get()){
                for (path in tempVideoPaths) {
                    File(path).delete()
                }
                listener?.onCanceled()
            }else {
                // The finished clip's duration is added before the index advances. For durations
                // 3000 and 5000 (total 8000), the second clip's progress starts at 3000/8000 =
                // 0.375.
                progressOffset += joinVideos[videoIndex.get()].second
                val currentPath=joinVideos[videoIndex.incrementAndGet()].first
                val cacheFolder = cacheVideoFolder ?: this.context?.filesDir
                // Each temp file is named by the current time in milliseconds.
                val outputVideoPath = File(cacheFolder, System.currentTimeMillis().toString() + ".mp4").absolutePath
                resizeForJoin(currentPath, outputVideoPath)
            }
        }
    }
    private var currentComposer: BaseComposer?=null
    private var backgroundComposer: IBackgroundComposer?=null
    private var glFilter: GlFilter?=null
    private var fxFilter: FxFilter?=null
    /**
     * Sum of all pair durations and the denominator of every progress value; a zero total makes
     * the Double division give NaN or Infinity.
     */
    private var totalDuration: Long = 0
    private var progressOffset = 0L


    init {

        this.context = context
        this.outputVideoPath = outputVideoPath
        stickerComposers.addAll(listSticker)
        this.backgroundComposer = background
        this.outputWidth = outputWidth
        this.outputHeight = outputHeight
        this.glFilter = effect
        this.fxFilter = filter
        this.fillMode = fillMode
        this.joinVideos.addAll(listJoinVideo)
        totalDuration = 0
        for (pair in listJoinVideo) {
            totalDuration += pair.second
        }
    }

    @SuppressLint("WrongConstant")
    private fun joinVideoFiles(videoPaths: ArrayList<String>, callback: ((Float) -> Unit)? = null): String {
        // This local shadows the field; it sums the temp files' durations and is used only for the
        // rate passed to callback.
        var totalDuration = 0
        for (path in videoPaths) {
            totalDuration += VideoUtils.getDuration(path).toInt()
        }

        val cacheFolder = cacheVideoFolder ?: context?.filesDir
        // The join output uses a fixed name, so each join overwrites the previous one.
        val outputFile = File(cacheFolder, "tmp_join_video.mp4")
        val outputPath = outputFile.absolutePath

        // The 0 is MediaMuxer's MPEG-4 output format, passed as a literal, which is why
        // WrongConstant is suppressed.
        var outputMuxer: MediaMuxer? = MediaMuxer(outputPath, 0)
        var videoInputBuffer: ByteBuffer = ByteBuffer.allocate(1024 * 1024)
        var audioInputBuffer: ByteBuffer = ByteBuffer.allocate(2048)
        var videoInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
        var audioInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
        var videoFormat: MediaFormat? = null
        var videoTrackIndex = -1
        //audio
        var audioFormat: MediaFormat? = null
        var audioTrackIndex = -1

        //add extracker to determine have audio or not
        for (path in videoPaths) {
            val hasAudio = VideoUtils.hasAudioTrack(path)
            if (hasAudio) {
                var videoExtractor: MediaExtractor = MediaExtractor()
                videoExtractor.setDataSource(path)

                var audioExtractor: MediaExtractor = MediaExtractor()
                audioExtractor.setDataSource(path)

                audioFormat = VideoUtils.getAudioFormat(audioExtractor)

                videoFormat = VideoUtils.getVideoFormat(videoExtractor)
                videoTrackIndex = outputMuxer.addTrack(videoFormat)
                audioTrackIndex = outputMuxer.addTrack(audioFormat)
                break
            }
        }
        // When no clip has audio, only a video track from the first clip is added. Since hasAudio
        // is then false for every clip, the audio loop never runs.
        if (audioTrackIndex == -1) {
            var videoExtractor: MediaExtractor = MediaExtractor()
            videoExtractor.setDataSource(videoPaths[0])
            videoFormat = VideoUtils.getVideoFormat(videoExtractor)
            videoTrackIndex = outputMuxer.addTrack(videoFormat)
        }
        var started=AtomicBoolean(false)
        // If start fails, running is cleared and the path is returned at once. The caller then
        // skips the copy and reports a failure or a cancel.
        try {
           outputMuxer.start()
            started.set(true)
        } catch (e: Exception) {
            running.set(false)
            return outputPath
        }

        // Each clip's timestamps are shifted by the total length of the clips before it so they
        // play back to back. After a 4-second first clip, the second clip's sample at 0 µs is
        // written at 4,000,000 µs.
        var presentationTimeOffset: Long = 0
        for (path in videoPaths) {
            val hasAudio = VideoUtils.hasAudioTrack(path)
            var videoExtractor: MediaExtractor = MediaExtractor()
            videoExtractor.setDataSource(path)
            val videoFormat = VideoUtils.getVideoFormat(videoExtractor)
            while (running.get()) {
                val sampleSize = videoExtractor.readSampleData(videoInputBuffer, 0)
                if (sampleSize < 0) {
                    break
                }
                videoInfo.set(0, sampleSize, videoExtractor.getSampleTime() + presentationTimeOffset, videoExtractor.getSampleFlags())
                try {
                    outputMuxer.writeSampleData(videoTrackIndex, videoInputBuffer, videoInfo)
                }catch (e:Exception){
                    running.set(false)
                    break
                }
                // rate = per/total =presentationtime/ total duration
                val rate = videoInfo.presentationTimeUs.toFloat() / 10 / totalDuration
                callback?.invoke(rate)
                videoExtractor.advance()
            }

            videoExtractor.release()

            // A clip without audio adds no audio samples for its span of the timeline.
            if (hasAudio) {

                var audioExtractor: MediaExtractor = MediaExtractor()
                audioExtractor.setDataSource(path)

                val audioFormat = VideoUtils.getAudioFormat(audioExtractor)

                while (running.get()) {
                    val sampleSize = audioExtractor.readSampleData(audioInputBuffer, 0)
                    if (sampleSize < 0) {
                        break
                    }
                    audioInfo.set(0, sampleSize, audioExtractor.getSampleTime() + presentationTimeOffset, audioExtractor.getSampleFlags())
                    try {
                        outputMuxer.writeSampleData(audioTrackIndex, audioInputBuffer, audioInfo)
                    }catch (e:Exception){
                        running.set(false)
                        e.printStackTrace()
                        break
                    }
                    audioExtractor.advance()
                }
                audioExtractor.release()
            }
            // The offset grows by this clip's duration, converted from seconds to microseconds.
            val duration = VideoUtils.getDurationSeconds(path) * 1000000L
            Log.d("dwww2", "getVideoDuration "+duration)
            presentationTimeOffset += duration
        }


        try {
            Log.d("dwww", "started_"+started.get())
            // stop() is called only if start() succeeded; release() runs either way.
            if (started.get()) outputMuxer?.stop()
            outputMuxer?.release()
            outputMuxer = null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("dwww", "fail to stop muxer ")
        }

        return outputPath
    }

    /**
     * The composer's onCompleted hands the finished file to joinCallback, which chains the next
     * resize or triggers the join.
     */
    private fun resizeForJoin(inputVideoPath: String, outputVideoPath: String) {
        var gpuMp4Composer: GPUMp4Composer? = null
        Log.d("tttt", "resizeVideoForJoinProcess " + inputVideoPath)

        gpuMp4Composer =
            GPUMp4Composer(inputVideoPath, outputVideoPath)
                .size(outputWidth, outputHeight)
                .fillMode(fillMode)
                .filter(glFilter)
                .background(backgroundComposer)
                .setFx(fxFilter)
                .listSticker(stickerComposers)
                .listener(object : GPUMp4Composer.Listener {
                    // A cancel removes every finished temp file as well as this clip's partial
                    // output.
                    override fun onCanceled() {
                        for (path in tempVideoPaths) {
                            File(path).delete()
                        }
                        File(outputVideoPath).delete()
                        listener?.onCanceled()
                    }

                    override fun onCompleted() {
                        Log.d("dwww", "onCompleted video #"+videoIndex.get())
                        listener?.onResized()
                        joinCallback(inputVideoPath, outputVideoPath)
                    }

                    override fun onFailed(exception: Exception?) {
                        Log.d("dwww", "onFailed ${exception?.printStackTrace()}")
                        listener?.onFailed(exception)
                    }

                    // Overall progress is the finished clips' durations plus this clip's weighted
                    // progress, over the total. At progress 0.5 on a 5000 clip with offset 3000
                    // and total 8000, that gives (2500+3000)/8000 = 0.6875.
                    override fun onProgress(progress: Double) {
                        val rate =
                            1.0f * (joinVideos[videoIndex.get()].second * progress + progressOffset) / totalDuration
                        listener?.onProgress(rate)
                    }
                })
        if(!running.get()) {
                for (path in tempVideoPaths) {
                    File(path).delete()
                }
                listener?.onCanceled()
            }
        gpuMp4Composer.start(true)
        // Stored so cancel() can stop the composer that is running.
        currentComposer=gpuMp4Composer
    }

    /**
     * cancel() stops the active resize and clears running, which stops both the chain in
     * joinCallback and the muxer write loops. canceled makes the join path report onCanceled
     * rather than onFailed.
     */
    fun cancel(){
        currentComposer?.cancel()
        running.set(false)
        canceled.set(true)
    }

    /**
     * Starts from the clip at videoIndex and sets running before the first resize. An empty
     * joinVideos throws IndexOutOfBoundsException here.
     */
    fun start() {
        val currentPath=joinVideos[videoIndex.get()].first
        val cacheFolder = cacheVideoFolder ?: context?.filesDir
        val outputVideoPath = File(cacheFolder, System.currentTimeMillis().toString() + ".mp4")
        running.set(true)
        resizeForJoin(currentPath, outputVideoPath.absolutePath)
    }


    /**
     * Builds an ffmpeg argument string that pairs the video with a silent 44.1 kHz stereo anullsrc
     * input. It copies the video stream, encodes the audio as AAC, and -shortest ends the output
     * at the shorter input.
     */
    fun buildFfmpegCommand(srcVideo: String, outVideo: String): String {
        return "-f lavfi -i anullsrc=cl=stereo:r=44100:n=1024 -i \"$srcVideo\" -c:v copy -c:a aac -shortest \"$outVideo\""
    }

    /**
     * Call this before start(), since start() already picks the folder for the first temp file.
     */
    fun setCacheVideoFolder(path: File): MergeVideoExportHandle {
        this.cacheVideoFolder = path
        return this
    }
}
