/*
 * Holds app-wide constants: the storage folder name, a default limit, a default duration in
 * milliseconds, the second-to-millisecond factor, the media mode codes (image 0, video 1, music
 * 2), a pick request code and media type strings.
 */
package com.ralviria.foldergallery.util;

public class AppConstants {
    public static final String APP_CODE = "YOUR_APP_ID";
    public static final String APP_FOLDER_NAME = "BsSlideShow";
    public static final int DEFAULT_LIMIT = 20;
    public static int DEFAULT_DURATION_MS = 19000;
    public static final long MILLIS_PER_SECOND = 1000;
    public static final int MODE_IMAGE = 0;
    public static final int MODE_MUSIC = 2;
    public static final int MODE_VIDEO = 1;
    public static final int REQUEST_CODE_PICK = 1001;
    public static final String TYPE_MUSIC = "Music";
    public static final String TYPE_VIDEO = "Video";
    public static final String VIDEO_EXTENSION = ".mp4";
}
