/*
 * Holds shared string keys for a video title, a video path and two export-status entries.
 */
package com.ralviria.foldergallery.exoplayer;

public class VideoKeys {

    public static final String
            VIDEO_TITLE_KEY = "video_title",
            VIDEO_PATH_KEY = "video_path",
            EXPORT_COMPLETE_KEY = "key_export_complete",
            EXPORT_SUCCESS_KEY = "key_export_success";
}
