/*
 * Runs the video-editor export in two phases inside a foreground service. First, VideoExportHandle
 * renders the edit described by ExportData.instance.attrib and its stickers to a temporary MP4.
 * When that completes, MediaMergeExportTask combines the temporary file with the requested volume
 * and optional AudioModel and writes it to the output path. Progress goes to the bound listener on
 * one scale: the video phase fills 0–92, and the merge phase adds its own progress on top.
 * audioHandle stays null until the merge phase starts, and stopExport uses that to decide which
 * phase to cancel. Every terminal callback stops the foreground state and the service.
 */
package com.elmerio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import com.daasuu.gpuv.composer.GPUMp4Composer
import com.elmerio.model.AudioModel
import com.elmerio.model.ExportData
import com.elmerio.service.handle.ExportTask
import com.elmerio.service.handle.MediaMergeExportTask
import com.elmerio.service.handle.VideoExportHandle
import com.elmerio.utils.DebugLog
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.VideoUtils
import p5.FactoryMethod
import java.io.File
import kotlin.math.roundToInt

class VideoEditExportService : BaseExportService() {
    /**
     * Non-null from the start of the video phase; cancelled by stopExport only while audioHandle
     * is null.
     */
    private var videoHandle: VideoExportHandle? = null
    /**
     * Non-null only once the merge phase has begun, which switches stopExport to cancelling the
     * merge.
     */
    private var audioHandle: ExportTask? = null
    private var notificationManager: NotificationManager? = null

    companion object {
        const val EXTRA_AUDIO_MODEL = "export-data-audio-model-extras"
        const val EXTRA_VOLUME = "export-data-video-volume-extras"

        @JvmStatic
        @FactoryMethod
        val progressWeight = 0.08f
        val outputPathKey = "export-video-output-path-extras"

        @JvmStatic
        @FactoryMethod
        fun bindExportService(context: Context?, connection: ServiceConnection) {
            val intent = Intent(context, VideoEditExportService::class.java)
            intent.action = noneAction
            context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        @JvmStatic
        @FactoryMethod
        fun startExportService(context: Context?) {
            val intent = Intent(context, VideoEditExportService::class.java)
            intent.action = executeAction
            context?.startService(intent)
        }

        @JvmStatic
        @FactoryMethod
        fun stopExportService(context: Context?) {
            val intent = Intent(context, VideoEditExportService::class.java)
            intent.action = stopAction
            context?.startService(intent)
        }

        // Unbinds the connection
        @JvmStatic
        @FactoryMethod
        fun unbindExportService(context: Context?, connection: ServiceConnection) {
            context?.unbindService(connection)
        }

        /**
         * The only entry point that starts an export. audioModel goes in as a parcelable extra and
         * may be null; volume defaults to full.
         */
        @JvmStatic
        @FactoryMethod
        fun enqueueExport(context: Context?, finalPath: String, volume: Float = 1f, audioModel: AudioModel? = null) {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_AUDIO_MODEL, audioModel)
            val intent = Intent(context, VideoEditExportService::class.java).apply {
                action = exportAction
                putExtra(outputPathKey, finalPath)
                putExtra(EXTRA_VOLUME, volume)
                putExtras(bundle)
            }
            context?.startService(intent)
        }
    }

    override fun startExport(intent: Intent) {
        // The volume default of 1f matches enqueueExport's default, so a missing extra means full
        // volume.
        val outputPath = intent.getStringExtra(outputPathKey)
        val audioModel = intent.getParcelableExtra<AudioModel>(EXTRA_AUDIO_MODEL)
        val volume = intent.getFloatExtra(EXTRA_VOLUME, 1f)
        // Without an output path, nothing is started and no listener callback fires.
        if (outputPath != null) {
            val tempVideoPath = File(VideoUtils.getVideoDir(this), "video_editor_temp.mp4")
            val data = ExportData.instance
            // Missing edit attributes end the export at once with success and finished both false.
            if (data.attrib == null) {
                listener?.onRecordFinish(false, false)
                stopForeground(true)
                stopSelf()
                return
            }
            val attrib = data.attrib!!
            val videoSource = attrib.srcPath
            val videoTemp = tempVideoPath.absolutePath
            val exportQuality = attrib.quality
            val videoRatio = attrib.videoRatio
            val fillMode = attrib.fillMode
            val filterType = attrib.filterType
            val bitmapFxSources = data.stickers
            val bgComposer = attrib.bg
            // Cleared so that a stop request during rendering cancels the video phase, not a merge
            // left over from an earlier run.
            audioHandle = null
            // The last argument is true only when volume is exactly 0f.
            videoHandle = VideoExportHandle(this, videoSource, videoTemp,
                    exportQuality, videoRatio, fillMode, filterType, bitmapFxSources, bgComposer, volume == 0f)
            videoHandle?.export(object : GPUMp4Composer.Listener {
                override fun onProgress(progress: Double) {
                    // Renderer progress in 0–1 is scaled onto 0–92. For example, 0.5 × 100 × 0.92
                    // gives 46.
                    listener?.onRecordProgress((100 * progress * (1 - progressWeight)).roundToInt())
                    DebugLog.log("onRecordProgress ${(progress * 100 * (1 - progressWeight)).roundToInt()}")
                }

                override fun onCompleted() {
                    // Reports exactly 92 before the merge begins, even if the last onProgress was
                    // lower.
                    listener?.onRecordProgress(((1 - progressWeight) * 100f).roundToInt())
                    startAudioExport(tempVideoPath.absolutePath, outputPath, volume, audioModel)
                }

                // A cancel reports finished as true through the default argument, while onFailed
                // reports finished as false.
                override fun onCanceled() {
                    DebugLog.log("onRecordFinish false")
                    listener?.onRecordFinish(false)
                    stopForeground(true)
                    stopSelf()
                }

                override fun onFailed(e: Exception?) {
                    listener?.onRecordFinish(false, false)
                    stopForeground(true)
                    stopSelf()
                    DebugLog.log("onFailed ")
                    e?.printStackTrace()
                }
            })
        }
    }

    private fun startAudioExport(sourcePath: String, outputPath: String, volume: Float, audioModel: AudioModel?) {
        // Re-reads attrib from ExportData.instance, which startExport required to be non-null.
        audioHandle = MediaMergeExportTask(this, sourcePath, ExportData.instance.attrib!!.srcDuration, outputPath, volume, audioModel, object : ExportListener {
            override fun onRecordProgress(progress: Int) {
                DebugLog.log("onRecordProgress $progress")
                // Merge progress is offset by the 92 reached by the video phase. For example, a
                // merge progress of 5 is reported as 97.
                listener?.onRecordProgress((100 * (1 - progressWeight)).roundToInt() + progress)
            }

            override fun onRecordFinish(success: Boolean, finished: Boolean) {
                DebugLog.log("onRecordFinish $success")
                listener?.onRecordFinish(success, finished)
                // The merge's end, successful or not, is the service's end: foreground state is
                // dropped, and the service stops itself.
                stopForeground(true)
                stopSelf()
            }


        })
        DebugLog.log("doFFmpegCommand starttt ")
        audioHandle?.start()
    }

    override fun onPrepareForeground() {
        val mIntent = Intent()
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        PendingIntent.getActivity(applicationContext, 0, mIntent, pendingFlags)
        // From Android O on, the builder is tied to the channel whose id is logTag, and that
        // channel is created below.
        val prevBuilder = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Notification.Builder(applicationContext, logTag)
            else -> Notification.Builder(applicationContext)
        }
        val notification: Notification = prevBuilder.apply {
            setSmallIcon(R.drawable.ic_export_progress)
            setOngoing(true)
            setContentTitle(getString(R.string.export_video))
            setContentText(getString(R.string.making_process))
            // An indeterminate bar: the maximum and current values are ignored while it animates.
            setProgress(100, 0, true)
            setWhen(System.currentTimeMillis())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setChannelId(logTag)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Because apply is inline, the return in the catch leaves onPrepareForeground
                // entirely, so startForeground is not reached when channel creation throws.
                try {
                    notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationChannel =
                        NotificationChannel(logTag, logTag, NotificationManager.IMPORTANCE_LOW)
                    notificationManager!!.createNotificationChannel(notificationChannel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }.build()

        // Uses the fixed notificationId from the base class, so repeated exports reuse one
        // notification.
        startForeground(notificationId, notification)
    }

    override fun stopExport() {
        // The merge phase takes priority; while it is unset, the cancel goes to the video
        // renderer, and if neither handle exists nothing happens.
        if (audioHandle != null) {
            DebugLog.log("stopExportVideo audHandler ")
            audioHandle?.cancel()
        } else {
            DebugLog.log("stopExportVideo exportHnd ")
            videoHandle?.cancel()
        }
    }
}
