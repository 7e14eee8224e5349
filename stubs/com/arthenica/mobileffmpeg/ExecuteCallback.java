// Stands in for mobile-ffmpeg's ExecuteCallback (see FFmpeg.java in this package).
package com.arthenica.mobileffmpeg;

/** Receives the end of an asynchronous execution. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
