/*
 * Runs FFmpeg commands asynchronously while holding a partial wake lock, and builds argument
 * arrays for trimming, volume and speed changes, and audio mixing. Both execute methods acquire
 * the lock, reset statistics, set a statistics callback in the global Config and start the
 * command; the lock is released and onComplete called from FFmpeg's completion callback.
 */
package com.elmerio.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import java.util.Locale

/**
 * 持有 WakeLock 异步执行 FFmpeg 命令, 执行结束后释放
 */
class FFMPEGRunner(private val cmd: Array<String>, private val context: Context) {

    /**
     * Returns the execution id; onUpdateProgress gets the processed time from each statistics
     * update, and the lock has no timeout, so it is held until completion is reported.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun executeWithProgress(onUpdateProgress : (Int) -> Unit, onComplete : (Long, Int) -> Unit) : Long {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyLock")
        wakeLock.acquire()
        Config.resetStatistics()
        Config.enableStatisticsCallback { statistics -> onUpdateProgress(statistics.time) }
        return FFmpeg.executeAsync(cmd) { executionId, returnCode ->
            wakeLock.release()
            onComplete(executionId, returnCode)
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    fun executeAsync(onComplete : (Long, Int) -> Unit) : Long {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyLock")
        wakeLock.acquire()
        Config.resetStatistics()
        // An empty callback replaces any progress listener left in Config by an earlier run.
        Config.enableStatisticsCallback {
            // 忽略统计信息
        }
        return FFmpeg.executeAsync(cmd) { executionId, returnCode ->
            wakeLock.release()
            onComplete(executionId, returnCode)
        }
    }

    fun getCommand(): Array<String> {
        return cmd
    }

    companion object {

        /**
         * Cancels through FFmpeg without an id; cancelExecution targets one id returned by the
         * execute methods.
         */
        @JvmStatic
        fun cancel() {
            FFmpeg.cancel();
        }

        @JvmStatic
        fun cancelExecution(executionId : Long) {
            FFmpeg.cancel(executionId);
        }

        @JvmStatic
        fun buildTrimCommand(srcVidPath: String, startMs: Double, endMs: Double, outputPath: String): Array<String> {
            // Times become seconds via Double.toString, e.g. 1500 to 4000 ms gives -ss 1.5 -t 2.5;
            // -c copy avoids re-encoding.
            return arrayOf(
                    "-y", "-i", srcVidPath, "-ss", (startMs / 1000).toString(), "-t",
                    ((endMs - startMs) / 1000).toString(), "-c", "copy", outputPath
                )
        }

        @JvmStatic
        fun buildVolumeSpeedCommand(inName : String, outName : String, startMs : Long, endMs : Long,
                                    speed : Float, volume : Float) : Array<String> {

            val volumeSpeedBuilder = StringBuilder()
            val volumeFilter = String.format(Locale.US, "volume=%.3f", volume)
            val speedFilter = String.format(Locale.US, "atempo=%.3f", speed);

            // Only non-default filters are added: volume 0.5 with speed 1 gives volume=0.500, both
            // changed give volume=0.500,atempo=1.500, and both at 1 leave the builder empty so no
            // -af is added.
            if (1.0f != volume && 1.0f != speed) {
                volumeSpeedBuilder.append(volumeFilter).append(",").append(speedFilter)
            } else if (1.0f != speed) {
                volumeSpeedBuilder.append(speedFilter)
            } else if (1.0f != volume) {
                volumeSpeedBuilder.append(volumeFilter)
            }

            val list = arrayListOf<String>()

            list.add("-i")
            list.add(inName)

            // A start of 0 omits -ss and an end of -1 omits -t, so the output then runs to the
            // input's end.
            if (0L != startMs) {
                list.add("-ss")
                list.add(String.format(Locale.US, "%.3f",
                    ((startMs.toFloat()) / 1000)))
            }

            if (-1L != endMs) {
                list.add("-t")
                // The source span is divided by speed: 2000 to 10000 ms at speed 2 gives -t 4.000.
                list.add(String.format(Locale.US, "%.3f",
                    ((endMs - startMs).toFloat() / 1000) / speed))
            }

            if (volumeSpeedBuilder.isNotEmpty()) {
                list.add("-af")
                list.add(volumeSpeedBuilder.toString())
            }

            list.add("-b:a")
            list.add("128k")

            list.add("-ar")
            list.add("44100")

            list.add("-y")
            list.add(outName)

            return list.toTypedArray()
        }

        @JvmStatic
        fun buildAudioMixCommand(audioPath: String, srcVideoPath: String,
                                 newVideoOutputPath: String, volume: Float = 1f): Array<String> {

            // Input 1 loops forever, so -shortest lets the video set the length; only input 0's
            // video and the volume-adjusted [a] are mapped, dropping the source video's own audio.
            val command = arrayOf(
                "-y", "-i", srcVideoPath,
                "-stream_loop", "-1", "-i", audioPath,
                "-shortest", "-map", "0:v",
                "-map", "[a]",
                "-filter_complex", "[1:a]volume=${volume}[a]","-c:v",
                "copy", newVideoOutputPath
            );

            return command
        }
    }

}
