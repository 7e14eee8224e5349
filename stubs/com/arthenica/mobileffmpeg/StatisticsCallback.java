// Stands in for mobile-ffmpeg's StatisticsCallback (see FFmpeg.java in this package).
package com.arthenica.mobileffmpeg;

/** Receives the progress of running executions. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
