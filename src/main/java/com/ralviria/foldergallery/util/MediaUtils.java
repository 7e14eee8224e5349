/*
 * Static helpers around device storage and the MediaStore. Directory getters resolve the public
 * save folder, the app's external temp, image and Pictures folders, and the cache folder, creating
 * each when missing; the temp getters also supply fixed file names for audio and frame images.
 * getImageFolders and getMusicList read MediaStore rows into Album and MusicData objects, and
 * getFileExtension feeds isImageFile. The rest set full-screen flags, clear temp images and start
 * a background task.
 */
package com.ralviria.foldergallery.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;

import com.alroren.core.AdLoader;
import com.ralviria.foldergallery.data.Album;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.listener.FileDeleteTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaUtils {
    /**
     * Deletes the files directly inside temp/image, the folder getTempImageDirectory creates, and
     * does nothing if it is missing. File.delete fails on a non-empty subfolder, so nested content
     * stays.
     */
    public static void clearTempImages(Context context) {
        File dir = new File(context.getExternalFilesDir("temp"), "image");
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
        }
    }

    public static void scanLastRenderFolder(Context context) {
        // The key is the same string as EditorConstants.KEY_LAST_RENDER_FOLDER. The path goes to a
        // FileDeleteTask run on the shared thread pool, so this method returns before the task
        // finishes.
        String path = PrefsHelper.getString2(context, "key_save_last_render_folder");
        new FileDeleteTask().setPath(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds one Album per image bucket, holding that bucket's matching images. Rows come
     * newest-modified first, so each album's dateModified and its first image come from its newest
     * file.
     */
    public static List<Album> getImageFolders(Context context) {
        List<Album> folders = new ArrayList<>();
        LongSparseArray<Album> dirPhotos = new LongSparseArray<>();

        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(images, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            int photoIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int photoDataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int photoBucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            while (cursor.moveToNext()) {
                long bucketId = cursor.getLong(photoBucketIndex);
                String photoData = cursor.getString(photoDataIndex);
                if (photoData == null) {
                    continue;
                }
                int _folderIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int _modifyIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);

                String bucketName = cursor.getString(_folderIndex);
                long modifyDate = cursor.getLong(_modifyIndex);
                // Only .jpg, .png, .jpeg and .heic paths, in any letter case, are kept; other
                // rows, such as GIFs, are ignored.
                if (photoData.toLowerCase().endsWith(".jpg") || photoData.toLowerCase().endsWith(".png")
                        || photoData.toLowerCase().endsWith(".jpeg") || photoData.toLowerCase().endsWith(".heic")) {
                    // Timestamps with fewer than 13 digits are in seconds
                    if (String.valueOf(modifyDate).length() < 13) {
                        // For example, 10 digits of seconds become 13 digits of milliseconds,
                        // while values already 13 digits long are kept.
                        modifyDate *= 1000;
                    }
                    // The first row seen for a bucket creates its album, so later rows only add
                    // images to it.
                    if (dirPhotos.get(bucketId) == null) {
                        if (bucketName == null) {
                            // A bucket without a display name is named after its parent directory
                            // path.
                            bucketName = photoData.substring(0, photoData.lastIndexOf("/"));
                        }
                        Album folder = new Album(bucketId, bucketName, photoData.substring(0, photoData.lastIndexOf("/")));
                        folder.dateModified = modifyDate;
                        dirPhotos.put(bucketId, folder);
                    }
                    long id = cursor.getInt(photoIndex);
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Uri uri = ContentUris.withAppendedId(contentUri, id);
                    AlbumImage photo = new AlbumImage(id, photoData, modifyDate, uri);
                    dirPhotos.get(bucketId).images.add(photo);
                }
            }
            cursor.close();
        }
        // LongSparseArray keeps its keys ordered by bucket id; the comparator then sets the final
        // order.
        for (int i = 0; i < dirPhotos.size(); i++) {
            folders.add(dirPhotos.valueAt(i));
        }
        Collections.sort(folders, new Album.ImageFolderComparator());
        return folders;
    }

    public static String getSaveDirectory() {
        String path;
        // Android 11 and later save under DCIM/BsSlideShow, older versions under the external
        // storage root. The mkdirs result is not checked, and the path is returned either way.
        if (isAndroid11OrLater()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + AppConstants.APP_FOLDER_NAME;
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConstants.APP_FOLDER_NAME;
        }
        File saveFolder = new File(path);
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        return path;
    }

    public static String getTempDirectory(Context context) {
        // App-specific external folder named temp; the audio and frame files below sit directly in
        // it.
        File tempFolder = context.getExternalFilesDir("temp");
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        return tempFolder.getAbsolutePath();
    }

    public static File getAudioTempFile(Context context) {
        // The name is fixed, so every caller shares the same temp/audio.aac file.
        return new File(getTempDirectory(context) + File.separator + "audio.aac");
    }

    public static String getFileExtension(String fileUrl) {
        try {
            // Encoding first lets getFileExtensionFromUrl still read the extension, since it
            // returns an empty string for names with spaces or other characters outside its
            // accepted set. '+' becomes %20 and '/' becomes %2F, so '/sdcard/my photo.JPG' becomes
            // '%2Fsdcard%2Fmy%20photo.JPG' and the result is 'jpg'.
            fileUrl = URLEncoder.encode(fileUrl, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException ignored) {
        }
        return MimeTypeMap.getFileExtensionFromUrl(fileUrl).toLowerCase();
    }

    public static File getFrameImageFile(Context context) {
        // The leading dot gives it a hidden file name inside the temp folder.
        return new File(getTempDirectory(context), ".frame.png");
    }

    public static File getTempImageDirectory(Context context) {
        File tempFolder = new File(context.getExternalFilesDir("temp"), "image");
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        return tempFolder;
    }

    public static ArrayList<MusicData> getMusicList(Context context) {
        ArrayList<MusicData> mArrayList = new ArrayList<>();

        String[] projectRing = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATE_MODIFIED};

        Uri urlSound = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Rows arrive newest-modified first, but the final sort by title replaces that order.
        Cursor cursor = context.getContentResolver().query(urlSound, projectRing, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");

        if (cursor != null && cursor.moveToNext()) {
            do {
                int idColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
                int durationColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
                int mColumnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);

                long id = cursor.getLong(idColumn);
                long duration = cursor.getLong(durationColumn);
                String path = cursor.getString(mColumnIndex);

                // Inside do-while, continue jumps to the moveToNext() condition, so a row without
                // a path is skipped rather than read again.
                if (path == null)
                    continue;

                int titleColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
                int artistColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);

                String title = cursor.getString(titleColumn);
                // The title falls back to the display name and then to 'Unknown'; a missing artist
                // becomes '<unknown>'.
                if (TextUtils.isEmpty(title)) {
                    int nameColumn = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME);
                    title = cursor.getString(nameColumn);
                    if (TextUtils.isEmpty(title))
                        title = "Unknown";
                }
                String artist = cursor.getString(artistColumn);
                if (TextUtils.isEmpty(artist))
                    artist = "<unknown>";

                MusicData items = new MusicData(id, title, artist, path, duration);
                mArrayList.add(items);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        // Sorts titles ignoring case, so 'apple' comes before 'Banana'.
        Collections.sort(mArrayList, (o1, o2) -> compareTitles(o1, o2));
        return mArrayList;
    }

    public static String getCacheDirectory(Context context) {
        // The internal cache folder, unlike the external temp folder used by the other getters.
        File cacheFolder = context.getCacheDir();
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        return cacheFolder.getAbsolutePath();
    }

    public static boolean isImageFile(String path) {
        // A MIME type known for the extension decides first, with GIFs rejected. Otherwise a fixed
        // list of still-image extensions is checked, which covers .heic if the MIME map does not
        // know it.
        String mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path));
        if (mineType != null && mineType.startsWith("image/")) {
            return !path.toLowerCase().endsWith(".gif");
        }
        return path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpg")
                || path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".jpeg")
                || path.toLowerCase().endsWith(".heic");
    }

    public static void ensureDirectory(String path) {
        // A null path is ignored, and nothing is created.
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isAndroid11OrLater() {
        // Build.VERSION_CODES.R is API level 30.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static int compareTitles(MusicData first, MusicData second) {
        return first.getTitle().compareToIgnoreCase(second.getTitle());
    }

    /**
     * Where the photo editor writes its results: the app's Pictures folder, created if missing.
     */
    public static File getImageOutputDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Hides the status and navigation bars of the activity's window.
     */
    public static void setFullScreen(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again on their own.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showRateDialog(Activity activity) {
        // Only forwards to AdLoader.show with fixed arguments.
        AdLoader.show(activity, "unknown", null, false);
    }
}
