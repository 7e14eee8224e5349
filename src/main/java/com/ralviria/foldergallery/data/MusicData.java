package com.ralviria.foldergallery.data;

/**
 * One audio file of the device.
 */
public class MusicData {
    private final long id;
    private final String title;
    private final String artist;
    private final String path;
    private final long duration;

    public MusicData(long id, String title, String artist, String path, long duration) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.path = path;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }
}
