/*
 * Produces the exported video by running up to two asynchronous FFmpeg stages and then moving the
 * result to outputPath. With an AudioModel, the track is first trimmed, re-timed and re-leveled if
 * any of its settings differ from the defaults. The track is then either replaced into or mixed
 * with the source video. Without an AudioModel, only the source volume is changed, or the source
 * is moved unchanged. Every stage stores its execution id in taskId, and each completion and
 * statistics callback ignores ids that do not match. Progress reaches the listener as a percentage
 * scaled by VideoEditExportService.progressWeight.
 */
package com.elmerio.service.handle

import android.content.Context
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.Statistics
import com.elmerio.model.AudioModel
import com.elmerio.service.BaseExportService
import com.elmerio.service.VideoEditExportService
import com.elmerio.utils.DebugLog
import com.elmerio.utils.FfmpegCommandBuilder
import com.elmerio.utils.FFMPEGRunner
import com.google.gson.Gson
import com.ralviria.foldergallery.util.VideoUtils
import java.io.File
import kotlin.math.roundToInt

class MediaMergeExportTask(
    private val context: Context,
    private val sourcePath: String,
    private val maxDuration: Long,
    private val outputPath: String,
    private val audioVolume: Float,
    private val audioModel: AudioModel?,
    private val listener: BaseExportService.ExportListener,
) : ExportTask {
    /**
     * Execution id of the FFmpeg stage now running; it stays -1 until a stage starts, and cancel
     * relies on that.
     */
    private var taskId = -1L

    override fun start() {
        DebugLog.log("audioModel ${Gson().toJson(audioModel)}")
        // Processed audio needs two stages, so the audio stage and the merge each take half of
        // progressWeight; raw audio is merged directly, with the full weight as span and no
        // offset.
        audioModel?.let { model ->
            if (needsAudioProcessing(model)) {
                processAudio(model)
            } else {
                mergeAudioIntoVideo(model.path, VideoEditExportService.progressWeight, 0f)
            }
        } ?: run {
            // Without an AudioModel, only a volume change needs FFmpeg; a volume of exactly 1, or
            // 0 and below, skips straight to moving the source file.
            if (audioVolume > 0f && audioVolume != 1f) {
                val tempX = VideoUtils.getDefaultVideoPath(context)
                val cmdCrop = FfmpegCommandBuilder.buildVolumeCommandPlain(sourcePath, audioVolume, tempX)
                // resetStatistics runs first and its return value is discarded; taskId receives
                // the id that executeAsync returns.
                taskId = Config.resetStatistics().let { FFmpeg.executeAsync(cmdCrop) { taskId, resultCode -> onCropComplete(tempX, taskId, resultCode) } }
                Config.enableStatisticsCallback { onCropProgress(it) }
            } else {
                // Reports the whole video share at once, since no FFmpeg work runs on this path.
                listener.onRecordProgress((VideoEditExportService.progressWeight * 100 * 1).roundToInt())
                DebugLog.log("srcVidPath $sourcePath")
                try {
                    DebugLog.log("lastPath $outputPath")
                    copyToDevice(sourcePath, listener)
                } catch (e: Exception) {
                    // If the move throws, both the source and the output file are deleted and
                    // failure is reported.
                    File(sourcePath).delete()
                    File(outputPath).delete()
                    listener.onRecordFinish(false, false)
                }
            }
        }
    }

    override fun cancel() {
        // Only the current stage can be cancelled; before any stage starts there is nothing to
        // cancel.
        if (taskId != -1L) FFmpeg.cancel(taskId)
    }

    private fun processAudio(model: AudioModel) {
        DebugLog.log("dwww applyChangesToAudio")
        val cutPath = VideoUtils.getCutMusicPath(context)

        val start = model.startTime
        var end = model.endTime
        // Resolves the end point, for example duration 60000, start 10000, endTime -1 and
        // maxDuration 30000: end becomes 60000, is capped to 40000 and is kept. With start 0 and
        // duration 20000, end stays 20000 and is then turned back into -1.
        if (end == -1L) end = model.getDuration()
        if (end - start > maxDuration) end = start + maxDuration
        // -1 marks "until the end of the track"
        if (end == model.getDuration()) end = -1
        DebugLog.log("audioEndTime $end ")
        DebugLog.log("audioStartTime $start ")

        val command = FFMPEGRunner.buildVolumeSpeedCommand(model.path, cutPath, start, end, model.speed, model.volume)
        taskId = Config.resetStatistics().let { FFmpeg.executeAsync(command) { taskId, resultCode -> onAudioProcessed(cutPath, taskId, resultCode) } }
        Config.enableStatisticsCallback { stats -> onAudioProgress(model, stats) }
    }

    private fun onAudioProcessed(audioPath: String, taskId: Long, resultCode: Int) {
        // Compares ids so that a callback from an earlier or cancelled execution is ignored.
        if (this.taskId != taskId) return
        if (resultCode == 0) {
            mergeAudioIntoVideo(
                audioPath,
                VideoEditExportService.progressWeight / 2,
                VideoEditExportService.progressWeight / 2
            )
        } else {
            DebugLog.log("result code $resultCode")
            listener.onRecordFinish(false, false)
        }
    }

    private fun onAudioProgress(audioModel: AudioModel, stats: Statistics) {
        if (stats.executionId != taskId) return
        // The expected output length is the end point divided by speed. With end 40000 and speed 2
        // it is 20000, so at stats.time 10000 the reported value is 25 * progressWeight, half of
        // this stage's share.
        val end = if (audioModel.endTime == -1.toLong()) audioModel.getDuration() else audioModel.endTime
        val duration = end / audioModel.speed
        val percentage = (stats.time * (100 * VideoEditExportService.progressWeight / 2) / duration).toInt()
        listener.onRecordProgress(percentage)
    }

    private fun mergeAudioIntoVideo(ringtonePath: String?, videoWeight: Float, audioWeight: Float) {
        DebugLog.log("dwww merge aud to video ${videoWeight} ${audioVolume}")

        // A null path starts nothing and reports nothing to the listener.
        ringtonePath?.let {

            val lastPath = VideoUtils.getDefaultVideoPath(context)
            // Volume 0 uses the replace command; any other volume mixes the track with the source
            // at audioVolume.
            if (audioVolume == 0f) {
                // Case: Audio volume is 0
                val command = FfmpegCommandBuilder.buildAudioReplaceCommand(sourcePath, ringtonePath, lastPath)
                taskId = Config.resetStatistics()
                    .let { FFmpeg.executeAsync(command) { taskId, resultCode -> onMergeComplete(lastPath, taskId, resultCode) } }
                // audioWeight is passed as the base offset and videoWeight as the span to fill,
                // matching the parameter order of onMergeProgress.
                Config.enableStatisticsCallback { stats -> onMergeProgress(audioWeight, videoWeight, stats) }
            } else {
                // Case: Audio volume is non-zero
                DebugLog.log("ringtonePath $ringtonePath")
                val command = FfmpegCommandBuilder.buildVolumeMixCommand(
                    sourcePath,ringtonePath,audioVolume,lastPath
                )
                taskId = Config.resetStatistics().let {
                    FFmpeg.executeAsync(command) { taskId, resultCode ->
                        onRingtoneMergeComplete(lastPath, taskId, resultCode)
                    }
                }
                Config.enableStatisticsCallback { stats -> onRingtoneMergeProgress(audioWeight, videoWeight, stats) }
            }
        }
    }


    private fun onMergeComplete(lastPath: String, taskId: Long, resultCode: Int) {
        if (this.taskId != taskId) return
        if (resultCode == 0) {
            copyToDevice(lastPath, listener)
        } else {
            DebugLog.log("result code $resultCode")
            listener.onRecordFinish(false, false)
        }
    }

    private fun onMergeProgress(weight: Float, maxWeight: Float, stats: Statistics) {
        if (stats.executionId != taskId) return
        // Starts at weight*100 and adds up to maxWeight*100 as stats.time reaches maxDuration.
        // Example: weights 0.5 and 0.5 at half of maxDuration give 75.
        val progress = (weight * 100 + 100 * maxWeight * stats.time / maxDuration).toInt()
        listener.onRecordProgress(progress)
    }

    private fun onRingtoneMergeComplete(lastPath: String, taskId: Long, resultCode: Int) {
        if (this.taskId != taskId) return
        if (resultCode == 0) {
            copyToDevice(lastPath, listener)
        } else {
            DebugLog.log("result code $resultCode")
            listener.onRecordFinish(false, false)
        }
    }

    private fun onRingtoneMergeProgress(weight: Float, maxWeight: Float, stats: Statistics) {
        if (stats.executionId != taskId) return
        // Uses the same formula as onMergeProgress: a base of audioWeight*100, plus
        // videoWeight*100 scaled by stats.time over maxDuration.
        val progress = (weight * 100 + maxWeight * 100 * stats.time / maxDuration).toInt()
        listener.onRecordProgress(progress)
    }

    private fun onCropComplete(lastPath: String, taskId: Long, resultCode: Int) {
        if (this.taskId != taskId) return
        if (resultCode == 0) {
            copyToDevice(lastPath, listener)
        } else {
            DebugLog.log("result code $resultCode")
            listener.onRecordFinish(false, false)
        }
    }

    private fun onCropProgress(stats: Statistics) {
        if (stats.executionId != taskId) return
        // Scales this stage over 0 to 100*progressWeight, using maxDuration as the expected
        // length.
        listener.onRecordProgress((100 * VideoEditExportService.progressWeight * stats.time / maxDuration).toInt())

    }

    private fun copyToDevice(
        srcPath: String,
        listener: BaseExportService.ExportListener?
    ): Boolean {
        val originalFile = File(outputPath)
        // Hands the file to moveFileIfExists with outputPath as the target, and reports that
        // Boolean as the outcome of the whole export.
        val isCopied = VideoUtils.moveFileIfExists(srcPath, originalFile)
        DebugLog.log("copyExportedVideoToDevice $isCopied")
        listener?.onRecordFinish(isCopied, false)

        return isCopied
    }

    private fun needsAudioProcessing(model: AudioModel): Boolean {
        // True when any setting differs from its default (start 0, end -1, speed 1, volume 1);
        // only then does a separate audio stage run.
        return model.startTime != 0L || model.endTime != -1L || model.speed != 1f || model.volume != 1f
    }
}
