/*
 * Looks up attribute and uniform locations in a GL program and turns the -1 "not found" result
 * into an IllegalStateException, so callers fail at once. Calls need a current GL context on the
 * calling thread.
 */
package com.daasuu.gpuv.utils

import android.opengl.GLES20

object GLUtils {

    @JvmStatic
    fun getAttribLocation(name: String, programHandle: Int): Int {
        var location = GLES20.glGetAttribLocation(programHandle, name)
        if (location == -1) {
            throw IllegalStateException("Could not get uniform location for $name")
        }
        return location
    }

    @JvmStatic
    fun getUniformLocation(name: String, programHandle: Int): Int {
        var location = GLES20.glGetUniformLocation(programHandle, name)
        if (location == -1) {
            throw IllegalStateException("Could not get uniform location for $name")
        }
        return location
    }
}
