// Stands in for mobile-ffmpeg's Statistics (see FFmpeg.java in this package): the execution and
// how far into the output it has got.
package com.arthenica.mobileffmpeg;

/** One progress report of an execution. */
public class Statistics {
    private final long executionId;
    private final int time;

    Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    /** Output time reached, in milliseconds. */
    public int getTime() {
        return time;
    }
}
