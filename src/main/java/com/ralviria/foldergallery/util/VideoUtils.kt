/*
 * Gathers helpers for the app's video files: folders under external app storage, media index
 * entries, moving files, sharing, and a stored rate step. Folder paths come from ensureDir, which
 * getVideoDir and getCutMusicPath both use. A finished video reaches the media index through
 * scanVideo, which uses the system scanner on Android 10 and later and otherwise writes the row
 * itself with insertVideoToMediaStore and readVideoDuration. Sharing runs from
 * shareToFirstInstalledApp through isPackageInstalled and shareVideo to getFileUri.
 */
package com.ralviria.foldergallery.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.elmerio.model.IModel
import com.elmerio.utils.DebugLog
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoUtils {
    const val DEFAULT_VIDEO_NAME = "Default_video1"

    // MUSIC
    const val DEFAULT_CUT_MUSIC = "Default_cut_music.aac"
    const val DEFAULT_CUT_MUSIC_2 = "Default_cut_music_2.aac"

    /**
     * getVideoBaseDir can return null, and File then treats name alone as the path; mkdirs
     * failures are ignored, so the returned folder may not exist.
     */
    private fun ensureDir(context: Context, name: String): File {
        val folder = File(getVideoBaseDir(context), name)
        try {
            if (!folder.exists()) {
                folder.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return folder
    }

    @SuppressLint("Range")
    fun insertVideoToMediaStore(
        context: Context,
        path: String,
        title: String?,
        duration: Long
    ): Uri? {
        var uri: Uri? = null
        val file = File(path)
        // A missing file skips all work and returns null.
        if (file.exists()) {
            val values = ContentValues()
            values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.VideoColumns.SIZE, file.length())
            values.put(MediaStore.Video.VideoColumns.TITLE, title)
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.Video.VideoColumns.DATA, path)
            values.put(MediaStore.Video.VideoColumns.DURATION, duration)
            values.put(
                MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000
            )
            values.put(
                MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000
            )
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis())
            val resolver = context.contentResolver
            val cursor = resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.VideoColumns.DATA + " = ?", arrayOf(path), null
            )
            // If a row with the same DATA path already exists, it is updated in place and its URI
            // is returned, so repeated calls do not add duplicate rows.
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                val idStr = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID))
                resolver.update(
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idStr
                    ), values, null, null
                )
                cursor.close()
                uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idStr)
            } else {
                cursor?.close()
                // Otherwise a new row is inserted and a scan broadcast is sent for the new URI,
                // which is null if the insert failed.
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
            }
        }
        return uri
    }


    fun moveFile(oriFile: File, dstFile: File): Boolean {
        var result = false
        try {
            if (!oriFile.exists()) {
                return false
            } else {
                val parentFolder = dstFile.parentFile ?: return false
                if (!parentFolder.exists()) {
                    parentFolder.mkdirs()
                }
                // renameTo reports failure as false rather than throwing, so result stays false
                // when the move does not happen.
                result = oriFile.renameTo(dstFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun moveFileIfExists(path: String?, dstFile: File): Boolean {
        val oriFile = File(path)
        if (!oriFile.exists()) {
            return false
        }
        return moveFile(oriFile, dstFile)
    }


    fun createVideoFileName(): String {
        // The US locale keeps the digits ASCII, giving names shaped like Video_yyyyMMdd_HH_mm_ss
        // with no extension.
        val date = SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(Date())
        return String.format(Locale.US, "Video_%s", date)
    }

    val stickers: List<String>
        get() {
            val result = arrayListOf<String>()
            // Takes the first path of each key sticker1 through sticker9, always giving nine
            // entries; a missing key throws.
            for (i in 1..9) {
                val stickers = StickerUtil.stickerPaths["sticker$i"]
                result.add(stickers!![0])
            }
            return result
        }

    fun getCutMusicPath(context: Context): String {
        return ensureDir(context, "Music").absolutePath + File.separator + DEFAULT_CUT_MUSIC_2
    }

    private const val STEP_RATE_FILE_NAME = "com.shared_pref.step_rate"

    @JvmStatic
    fun initStepShowRate(context: Context?) {
        // Resets the stored step to 1, which is also the value getStepShowRate returns when
        // nothing is stored.
        setStepShowRate(context, 1)
    }

    fun setStepShowRate(context: Context?, step: Int) {
        PreferenceHelper.getInstance(context).put(STEP_RATE_FILE_NAME, step)
        DebugLog.log("setStepShowRate $step")
    }

    fun getStepShowRate(context: Context?): Int {
        val integer =
            PreferenceHelper.getInstance(context).get(STEP_RATE_FILE_NAME, Int::class.javaPrimitiveType, 1)
        // Falls back to 1 if the preference read yields null.
        var value = 1
        if (integer != null) {
            value = integer.toInt()
        }
        DebugLog.log("getStepShowRate $value")
        return value
    }

    fun getFileUri(file: File?, context: Context?): Uri? {
        var uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                context!!, "com.photo.video.editor.slideshow.videomaker.provider", file!!
            )
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    fun shareVideo(context: Context, pkg: String?, file: File?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // An empty or null pkg leaves the intent open to any app that accepts video/mp4.
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg)
        }
        intent.type = "video/mp4"
        val tmpUri = getFileUri(file, context)
        intent.putExtra(Intent.EXTRA_STREAM, tmpUri)
        val chooser = Intent.createChooser(intent, context.getString(R.string.share_video_to))
        // Both the inner intent and the chooser carry FLAG_ACTIVITY_NEW_TASK so this can start
        // from a non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun getVideoBaseDir(context: Context): File? {
        return context.getExternalFilesDir("BsSlideShow")
    }

    fun getVideoDir(context: Context): File {
        return ensureDir(context, "Video")
    }

    fun getDefaultVideoPath(context: Context): String {
        return getVideoDir(context).absolutePath + File.separator + DEFAULT_VIDEO_NAME + ".mp4"
    }

    fun isPackageInstalled(packageName: String?, packageManager: PackageManager): Boolean {
        return try {
            // Any package name the manager cannot find counts as not installed.
            packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun shareToFirstInstalledApp(context: Context, packages: Array<String>, path: String?) {
        val packageManager = context.packageManager
        var installed = false
        // Packages are tried in array order, and only the first installed one receives the share;
        // if none match, a toast asks the user to install an app.
        for (pkg in packages) {
            if (isPackageInstalled(pkg, packageManager)) {
                installed = true
                shareVideo(context, pkg, File(path))
                break
            }
        }
        if (!installed) {
            ToastCompat.cancel()
            ToastCompat.showText(context, context.getString(R.string.need_install_app))
        }
    }

    private fun readVideoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Returns 0 when the duration key is missing or not a number, or when reading fails;
            // the retriever is released in every case.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    fun scanVideo(
        context: Context,
        video: IModel,
        listener: MediaScannerConnection.OnScanCompletedListener?
    ) {
        // From Android 10 the system scanner indexes the file and calls the listener itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileArray = arrayOf(File(video.path).absolutePath)
            MediaScannerConnection.scanFile(
                context, fileArray, arrayOf("video/*"), listener
            )
        } else {
            val path = video.path
            insertVideoToMediaStore(context, path, video.title, readVideoDuration(path))
            // The manual path calls the listener at once with null path and URI, so callers must
            // not rely on either value.
            listener?.onScanCompleted(null, null)
        }
    }
}
