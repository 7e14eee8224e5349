package com.videolib.libffmpeg;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the video library's bitmap file helper (not served): writes a bitmap to a file as
 * JPEG, creating the folder.
 */
public final class BitmapFileUtils {
    private BitmapFileUtils() {
    }

    /**
     * True when the whole JPEG was written.
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
