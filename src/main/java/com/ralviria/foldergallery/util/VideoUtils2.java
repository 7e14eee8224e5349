/*
 * Static helpers around the slideshow video list: MediaStore queries turned into VideoItem
 * objects, text for durations, sizes and timestamps, accent-insensitive music search, name
 * validation, a sine-wave Path and device state checks. The class keeps no mutable state, only
 * constants. getVideoList falls back to getVideoDuration when the store has no duration and
 * re-sorts its rows with compareVideos; filterMusicByTitle runs both the query and each title
 * through removeAccents.
 */
package com.ralviria.foldergallery.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.data.VideoItem;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class VideoUtils2 {
    public static final String ACTION_FINISH_CREATE = "Finish_create";
    public static final String EXTRA_FILE_PATH = "File_path";
    public static final String ACTION_UPDATE_IMAGE = "update_image";
    public static final String EXTRA_POSITION = "position";
    public static final String ACTION_CANCEL_VIDEO = "cancel_video";
    public static final String ACTION_DELETE_VIDEO = "delete_videl";
    public static final String ACTION_FAIL_STOP_SERVICE = "fail_stop_service";
    public static final String VIDEO_FOLDER_PATH = "/storage/emulated/0/BsSlideShow/";
    public static final String VIDEO_FOLDER_NAME = "/BsSlideShow";
    public static final String ACTION_COUNT_OPEN_APP = "count_open_app";

    public static final String ACTION_FAILED_CREATE_VIDEO = "action_failed_create_video";
    public static final String ACTION_NOT_ENOUGH_SPACE = "action_not_enough_space_storage";

    public static final String ACTION_REMOVE_IMAGE = "action_remove_image";
    public static final String ACTION_CHANGE_THEME = "action_change_theme";

    public static final String EXTRA_VIDEO_DURATION = "extra_video_duration_v2";

    public static final String DATE_TIME_PATTERN = "dd/MM/yyyy HH:mm:ss";
    /**
     * Substrings refused by containsIllegalChar; besides path and URI symbols it also bans the dot
     * and the hyphen, so any name carrying an extension is refused.
     */
    public  static  final String[] ILLEGAL_NAME_CHARS = {"%","/","#","^",":","?",",","{","}","]","[","<",">","~","-","\\","."};

    /**
     * Splits milliseconds into hours, minutes and seconds, zero-padding minutes and seconds; hours
     * appear only when nonzero and are not padded. E.g. 3,725,000 ms gives 1:02:05, while 65,000
     * ms gives 01:05.
     */
    public static String formatDuration(long duration) {
        long second = (duration / 1000L) % 60;
        long minute = (duration / (1000L * 60)) % 60;
        long hour = (duration / (1000L * 60 * 60));

        String sec = (second < 10) ? "0" + second : "" + second;
        String min = (minute < 10) ? "0" + minute : "" + minute;
        String h = "" + hour;

        if (hour > 0)
            return h + ":" + min + ":" + sec;

        return min + ":" + sec;
    }

    /**
     * Case- and accent-insensitive substring match; an empty query keeps every item because
     * contains of an empty string is true, and matches stay in input order.
     */
    public static ArrayList<MusicData> filterMusicByTitle(List<MusicData> listDataFilter, String query) {
        String queryAfterRemoveAccents = removeAccents(query.toLowerCase());
        ArrayList<MusicData> list = new ArrayList<>();
        for (MusicData data : listDataFilter) {
            if (removeAccents(data.getTitle().toLowerCase()).contains(queryAfterRemoveAccents)) {
                list.add(data);
            }
        }
        return list;
    }

    public static boolean isAlwaysTrue() {
        return true;
    }

    /**
     * Returns the text after the last dot with the dot restored, e.g. song.m4a gives .m4a; with no
     * dot, or if source is null and the call throws, the .mp3 default is kept.
     */
    public static String getAudioExtension(String source) {

        String extension = ".mp3";

        try {
            int dotIndex = source.lastIndexOf(".");
            if (dotIndex != -1) {
                extension = "." + source.substring(dotIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extension;
    }

    /**
     * Returns the container's duration in milliseconds, or -1 if the source cannot be opened or
     * the value is missing or non-numeric.
     */
    public static int getVideoDuration(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String time = mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            int timeInMillisec = Integer.parseInt(time);
            mediaMetadataRetriever.release();
            return timeInMillisec;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Horizontal dots per inch over the 160 dpi baseline, so 320 xdpi gives 2.0.
     */
    private static float getDensityScale(Context context) {
        return context.getResources().getDisplayMetrics().xdpi / 160.0f;
    }

    /**
     * Width first, then height, in pixels of the default display.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int[] arr = {displaymetrics.widthPixels, displaymetrics.heightPixels};
        return arr;
    }

    /**
     * Scales by powers of 1024 with two decimals: below 1024^2 bytes in Kb, e.g. 1536 gives 1.50
     * Kb, then Mb and Gb. Sizes of 1024^4 or more match no branch and return an empty string.
     */
    public static String formatFileSize(long size) {
        String hrSize = "";
        DecimalFormat f = new DecimalFormat("0.00");
        float k = 1024.0F;
        float m = (float) k * k;
        float g = (float) (k * k * k);
        float t = (float) (k * k * k * k);
        float bytes = size;
        if (bytes < m) {
            hrSize = f.format(bytes / k) + " Kb";
        } else if (bytes < g) {
            hrSize = f.format(bytes / m) + " Mb";
        } else if (bytes < t) {
            hrSize = f.format(bytes / g) + " Gb";
        }
        return hrSize;
    }

    /**
     * Scans every video whose path contains the app folder under external storage and fills one
     * VideoItem from the row whose path equals str exactly and whose date_added is positive; if
     * several rows match, the last one wins. With no match the item keeps its empty name and
     * default fields, so the result is never null.
     */
    public static VideoItem getVideoInfo(Context context, String str) {
        String substring = Environment.getExternalStorageDirectory().getAbsolutePath() + VIDEO_FOLDER_NAME;
        VideoItem videoItem = new VideoItem();
        videoItem.setName("");
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "date_added", "_display_name", "_size", "resolution"}, "_data like '%" + substring + "%'", null, null);
        if (query != null) {
            // This first moveToNext only tests for a row, so the do-while begins already
            // positioned on the first one.
            if (query.moveToNext()) {

                int durationColumn = query.getColumnIndex("duration");
                int dataColumn = query.getColumnIndex("_data");
                int titleColumn = query.getColumnIndex("title");
                int dateAddedColumn = query.getColumnIndex("date_added");
                int sizeColumn = query.getColumnIndex(MediaStore.MediaColumns.SIZE);
                int resolutionColumn = query.getColumnIndex("resolution");
                do {
                    LogUtil.logError("size      "+sizeColumn+"___"+query.getString(dataColumn));
                    if (query.getString(dataColumn) != null && query.getString(dataColumn).equals(str) && query.getLong(dateAddedColumn) > 0) {
                        if (String.valueOf(dateAddedColumn).length() < 13) {
                            videoItem.dateAdded = query.getLong(dateAddedColumn) * 1000;
                        } else {
                            videoItem.dateAdded = query.getLong(dateAddedColumn);
                        }
                        videoItem.duration = query.getLong(durationColumn);
                        videoItem.path = query.getString(dataColumn);
                        videoItem.title = query.getString(titleColumn);
                        videoItem.setSize(query.getLong(sizeColumn));
                        videoItem.setSelected(false);
                        videoItem.setResolution(query.getString(resolutionColumn));
                    }
                } while (query.moveToNext());
            }
            query.close();
        }
        return videoItem;
    }

    /**
     * sort values 0 to 3 pick the SQL order by title or date_modified, ascending or descending;
     * any other value leaves title ASC. Rows with no path, a missing file or a duration under one
     * second are dropped.
     */
    public static List<VideoItem> getVideoList(Context context, int sort) {
        String selection;

        String path = MediaUtils.getSaveDirectory();

        String order = "title ASC";
        switch (sort) {
            case 0:
                order = "title ASC";
                break;
            case 1:
                order = "title DESC";
                break;
            case 2:
                order = "date_modified ASC";
                break;
            case 3:
                order = "date_modified DESC";
                break;
        }

        List<VideoItem> playlist = new ArrayList<>();
        String[] projection = new String[]{

                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.TITLE,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.SIZE,
                "resolution"};

        selection = "_data like '%" + path + "%'";

        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String path_video = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    if (path_video == null) {
                        continue;
                    }
                    int resolutionColumn = cursor.getColumnIndex("resolution");
                    int titleColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                    int idColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                    int dateColumn = cursor.getColumnIndex("date_modified");
                    int durationColumn = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                    int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);

                    String resolution = cursor.getString(resolutionColumn);
                    if (resolution == null) {
                        resolution = "";
                    }
                    String title = cursor.getString(titleColumn);
                    if (title == null) {
                        title = "";
                    }

                    long id = cursor.getLong(idColumn);
                   long date = cursor.getLong(dateColumn);
                    long duration = cursor.getLong(durationColumn);
                    long size = cursor.getLong(sizeColumn);
                    // A zero duration in the store is read from the file instead; a failed read
                    // gives -1, which the check below drops.
                    if (duration == 0) {
                        duration = getVideoDuration(path_video);
                    }
                    // date_modified holds seconds, so a value under 13 digits is scaled to
                    // milliseconds, turning a 10-digit value into a 13-digit one.
                    if (String.valueOf(date).length() < 13) {
                        date *= 1000;
                    }
                    if (duration < 1000 || !new File(path_video).exists()) {
                        continue;
                    }
                    VideoItem videoItem = new VideoItem();
                    videoItem.id = id;
                    videoItem.dateAdded = date;
                    videoItem.duration = duration;
                    videoItem.path = path_video;
                    videoItem.title = title;
                    videoItem.setSize(size);
                    videoItem.setSelected(false);
                    videoItem.setResolution(resolution);
                    playlist.add(videoItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }

        // Sort the list by the chosen order
        if (playlist.size() > 0) {
            // This in-memory sort sets the final order, so for 0 and 1 the ranking is by
            // lowercased file name rather than by the title column used in the query.
            Collections.sort(playlist, (m1, m2) -> compareVideos(sort, m1, m2));
        }
        return playlist;
    }


    // 0: name ascending, 1: name descending, 2: date ascending, otherwise date descending
    private static int compareVideos(int sort, VideoItem m1, VideoItem m2) {
        // Name cases compare lowercased file names, swapping the arguments for descending. Date
        // cases compare the decimal strings of dateAdded, which agrees with numeric order when
        // both have the same digit count. When either date is 0, case 2 falls into case 3, which
        // also sees the zero and returns t as 0.
        int t = 0;
        switch (sort) {
            case 1:
                String tmp1 = new File(m2.path).getName().toLowerCase();
                String tmp2 = new File(m1.path).getName().toLowerCase();
                return tmp1.compareTo(tmp2);
            case 0:
                String tmp1a = new File(m1.path).getName().toLowerCase();
                String tmp2b = new File(m2.path).getName().toLowerCase();
                return tmp1a.compareTo(tmp2b);
            case 2:
                if (m1.dateAdded == 0 || m2.dateAdded == 0) {
                    t = 0;
                } else {
                    String time1 = String.valueOf(m1.dateAdded);
                    String time2 = String.valueOf(m2.dateAdded);
                    return time1.compareTo(time2);
                }
            case 3:
            default:
                if (m1.dateAdded == 0 || m2.dateAdded == 0) {
                    t = 0;
                } else {
                    String time3 = String.valueOf(m2.dateAdded);
                    String time4 = String.valueOf(m1.dateAdded);
                    return time3.compareTo(time4);
                }
        }
        return t;
    }

    /**
     * Create the path for the wave.
     *
     * @param surfaceWidth      The width of the surface in pixels
     * @param surfaceHeight     The height of the surface in pixels
     * @param waveHeight        The amplitude of the wave in pixels
     * @param offset            Phase offset of the wave in radians
     * @param waveLengthRatio   Divisor applied to the angle; larger values give longer waves
     * @return The path describing the wave
     */

    public static Path createWavePath(float surfaceWidth, float surfaceHeight, float waveHeight,
                                      float offset,
                                      float waveLengthRatio) {
        Path path = new Path();
        // The y value around which the wave oscillates
        float waveTopHeight = surfaceHeight - waveHeight;
        // Step along the x axis in pixels
        int curviness = 10;
        // Start at the origin and go down to the wave's center line
        path.moveTo(0, 0);
        path.lineTo(0, waveTopHeight);
        // x moves in 10-pixel steps until it passes surfaceWidth, so the last point may lie up to
        // one step past the right edge and the wave leaves no gap there.
        for (int ii = 0; ii < surfaceWidth + curviness; ii += curviness) {
            float controlX = ii;
            // The angle is taken one step ahead of the x position
            double angle = (double) (ii + curviness) * Math.PI / 180;
            // The step is read as degrees, then divided by the ratio and shifted by the phase;
            // e.g. ii = 0 gives 10 degrees, about 0.1745 rad, and with ratio 2 and offset 0 the
            // angle is about 0.0873.
            angle = angle / waveLengthRatio + offset;
            // y swings between waveTopHeight minus and plus waveHeight, so the largest y equals
            // surfaceHeight.
            float controlY = (float) Math.sin(angle) * waveHeight + waveTopHeight;
            path.lineTo(controlX, controlY);
        }
        // Returning along the top edge to the origin makes the closed shape span from the top of
        // the surface down to the wave.
        path.lineTo(surfaceWidth, 0);
        path.close();
        return path;
    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, which the pattern
     * deletes, so é becomes e; Đ and đ have no such split and are mapped by hand.
     */
    public static String removeAccents(String str) {
        String nfdNormalizedString = Normalizer.normalize(str, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(nfdNormalizedString)
                .replaceAll("")
                .replaceAll("Đ", "D")
                .replaceAll("đ", "d");
    }

    public static boolean isAlwaysFalse() {
        return false;
    }

    /**
     * timestamp must be a decimal millisecond count; a non-numeric string throws
     * NumberFormatException to the caller. convertTimeType is a DateFormat pattern such as
     * DATE_TIME_PATTERN.
     */
    public static String formatTimestamp(String timestamp, String convertTimeType) {
        String timeFormatString = DateFormat.format(convertTimeType, Long.parseLong(timestamp)).toString();
        return timeFormatString;
    }

    /**
     * Adds 0.5 so that a later int cast rounds to nearest; e.g. 3 dp at density 1.5 returns 5.0.
     */
    public static float dpToPx(Resources resources, float dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return dp * displayMetrics.density + 0.5f;
    }

    /**
     * Any drawable other than a BitmapDrawable counts as having a bitmap; only a missing drawable
     * or a BitmapDrawable without a bitmap gives false.
     */
    public static boolean hasBitmap(@NonNull ImageView imageView) {
        final Drawable drawable = imageView.getDrawable();
        boolean result = (drawable != null);

        if (result && drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap() != null;
        }
        return result;
    }

    /**
     * A network that is still connecting also counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Matches the fully qualified class name against every running service the ActivityManager
     * reports; Integer.MAX_VALUE asks for the whole list.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Plain substring checks, so one hit anywhere returns true; e.g. my.video is refused because
     * of the dot.
     */
    public  static  boolean containsIllegalChar(String s){
        for(int i=0;i< ILLEGAL_NAME_CHARS.length;i++){
            if(s.contains(ILLEGAL_NAME_CHARS[i])){
                return true;
            }
        }
        return false;
    }
}
