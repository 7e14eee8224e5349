/*
 * Plain data holder for one media clip: file path, title, time range, duration, index and type
 * code.
 */
package com.ralviria.foldergallery.util;

public class MediaClip {
    public long duration;
    public long endTime;
    public int index;
    public String path;
    public long startTime;
    public String title;
    public int type;

    public MediaClip(String title, String path, long duration) {
        this.title = title;
        this.path = path;
        this.duration = duration;
    }

    public MediaClip(String title, String path, long startTime, long endTime) {
        this.title = title;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        // Duration is derived here; for example, startTime 2000 and endTime 7000 give 5000. The
        // first constructor leaves both times at 0.
        this.duration = endTime - startTime;
    }

    /**
     * The only constructor that sets index and type; the others leave both at 0.
     */
    public MediaClip(int index, String title, String path, long startTime, long endTime, int type) {
        this.index = index;
        this.title = title;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        this.type = type;
    }
}
