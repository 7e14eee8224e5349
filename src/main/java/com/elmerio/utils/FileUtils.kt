/*
 * Helpers for media and app-private file work: building an album-art content URI, guessing a MIME
 * type from a URL, and reading or writing whole text files in the app's private storage. The
 * methods keep no state and can be called in any order. The text reader and writer meet only
 * through the file name given to both.
 */
package com.elmerio.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Locale

object FileUtils {

    /**
     * Wildcard types a caller can pass to getMimeType as the expected kind, and which getMimeType
     * returns when one of its extension checks matches.
     */
    const val AUDIO_MIME = "audio/*"
    const val VIDEO_MIME = "video/*"
    const val IMAGE_MIME = "image/*"

    @JvmStatic
    fun albumArtUri(albumId: Long): Uri {
        val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
        return ContentUris.withAppendedId(sArtworkUri, albumId)
    }

    @JvmStatic
    fun getMimeType(url: String, mimeType: String?): String? {
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
        // Stays the placeholder only when no extension was found; a failed table lookup replaces
        // it with null.
        var mime: String? = "<unknow_mime_type>"
        if (extension != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mime != null && mime != "null") {
                return mime
            }
        }
        // For a known requested type, accept it when the URL ends with a matching extension
        if (mimeType != null) {
            when (mimeType) {
                VIDEO_MIME -> {
                    if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) return VIDEO_MIME
                    return mime
                }
                AUDIO_MIME -> {
                    if (url.lowercase(Locale.getDefault()).endsWith(".mp3")) return AUDIO_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".flac")) return AUDIO_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".wav")) return AUDIO_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".aac")) return AUDIO_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".m4a")) return AUDIO_MIME
                    return mime
                }
                IMAGE_MIME -> {
                    if (url.lowercase(Locale.getDefault()).endsWith(".jpg")) return IMAGE_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".png")) return IMAGE_MIME
                    if (url.lowercase(Locale.getDefault()).endsWith(".jpeg")) return IMAGE_MIME
                    return mime
                }
                else -> return "<unknow_mime_type>"
            }
        }
        return "<unknow_mime_type>"
    }


    /**
     * Reads the whole private file line by line and rejoins the lines with "\r\n", which is also
     * added after the last line. So "a\nb" comes back as "a\r\nb\r\n", and an empty file gives an
     * empty string.
     */
    @JvmStatic
    fun readFileText(context: Context, fileName: String?): String? {
        val inputStream: InputStream? = context.openFileInput(fileName)
        return if (inputStream != null) {
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var receiveString: String?
            while (bufferedReader.readLine().also { receiveString = it } != null) {
                stringBuilder.append(receiveString)
                stringBuilder.append("\r\n")
            }
            inputStream.close()
            stringBuilder.toString()
        } else {
            ""
        }
    }

    /**
     * Returns false and leaves the file untouched for null or empty text. Otherwise it replaces
     * the file's contents in private mode and returns true once the writer is flushed and closed.
     */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun writeFileText(context: Context, jsonStr: String?, fileName: String?): Boolean {
        if (TextUtils.isEmpty(jsonStr)) {
            return false
        }
        val outputStreamWriter = OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))
        outputStreamWriter.write(jsonStr)
        outputStreamWriter.flush()
        outputStreamWriter.close()
        return true
    }

}
