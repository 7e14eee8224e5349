package com.ralviria.foldergallery.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {
    private static final int DEFAULT_DELAY_MS = 1000;
    public static final int MIN_SIZE = 10;
    public static final int MAX_SIZE = 15;
    public interface OnPermissionResultListener {

        void onResult(int result);
    }

    /**
     * Returns true only if every listed permission is granted. With no permissions it returns
     * true.
     */
    private static boolean hasPermissions(final Context context,
                                          final String... permissions) {
        for (final String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if the app has access to the selected kinds of media.
     * @param context  The context
     * @param selected On Android 13 and later: 0 checks audio and images, 1 audio and video,
     *                 2 video only, any other value all three. Ignored on older versions,
     *                 where the storage permissions are checked.
     */
    public static boolean hasMediaPermissions(final Context context, int selected) {
        return hasPermissions(context, mediaPermissions(selected));
    }

    /**
     * The permissions that hasMediaPermissions checks for selected, to ask for.
     */
    public static String[] mediaPermissions(int selected) {
        // Android 13 replaced the storage permissions with per-type media permissions, so the
        // check depends on the OS version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final String[] permission;
            switch (selected) {
                case 0: {
                    permission = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
                    break;
                }
                case 1: {
                    permission = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
                    break;
                }
                case 2: {
                    permission = new String[]{Manifest.permission.READ_MEDIA_VIDEO};
                    break;
                }
                default: {
                    permission = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                    break;
                }
            }
            return permission;
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * Checks the storage pair on every OS version, not only before Android 13.
     */
    public static boolean hasStoragePermissions(final Context context) {
        return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
