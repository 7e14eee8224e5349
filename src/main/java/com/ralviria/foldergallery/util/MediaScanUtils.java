package com.ralviria.foldergallery.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.ralviria.foldergallery.data.AlbumImage;

/**
 * Hands a saved file to the media scanner, and keeps the photo the editor saved last for the
 * screen that shows it.
 */
public final class MediaScanUtils {
    /**
     * The photo saved last; set only when a save succeeds.
     */
    public static AlbumImage savedImage;

    private MediaScanUtils() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
