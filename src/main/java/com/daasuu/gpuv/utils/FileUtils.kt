/*
 * Moves and copies files on local storage. moveFile, and copyFile below Android Q, use
 * File.renameTo, which can fail across filesystems. On Q and later, copyFile streams the bytes
 * through the platform copy helper instead. Most methods report failure as false rather than
 * throwing.
 */
package com.daasuu.gpuv.utils

import android.os.Build

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {

    private fun renameFile(src: File, dst: File): Boolean {
        var moved = false
        try {
            if (!src.exists()) return false
            // A destination without a parent directory returns false; missing parent directories
            // are created before the rename.
            val dstDir = dst.parentFile ?: return false
            if (!dstDir.exists()) dstDir.mkdirs()
            moved = src.renameTo(dst)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return moved
    }

    @JvmStatic
    fun moveFile(src: String, dstFile: File): Boolean {
        val srcFile = File(src)
        if (!srcFile.exists()) return false
        return renameFile(srcFile, dstFile)
    }

    /**
     * Uses a 5 KB buffer until read returns -1. Neither stream is closed here; that stays with the
     * caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: FileOutputStream) {
        val buffer = ByteArray(5 * 1024)
        while (true) {
            val byteCount = inputStream.read(buffer)
            if (byteCount == -1) break
            outputStream.write(buffer, 0, byteCount)
        }
    }

    @JvmStatic
    fun copyFile(src: String, dst: String, removeOld: Boolean = false): Boolean {
        try {
            val inputFile = File(src)
            val moved: Boolean
            // On Q and later the bytes are copied and the source is kept unless removeOld is set.
            // Below Q the source is renamed, so it is gone whatever removeOld says.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val input = FileInputStream(inputFile)
                val output: OutputStream = FileOutputStream(dst)
                android.os.FileUtils.copy(input, output)
                input.close()
                output.flush()
                output.close()
                if (removeOld) {
                    inputFile.delete()
                }
                moved = true
            } else {
                moved = inputFile.renameTo(File(dst))
                if (removeOld && moved) {
                    inputFile.delete()
                }
            }
            return moved

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception has been caught.
        return false
    }

    @Throws(IOException::class)
    fun copyFileByStreams(inPath: String, outPath: String) {
        copyStream(FileInputStream(File(inPath)), FileOutputStream(File(outPath)))
    }
}
