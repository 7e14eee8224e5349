/*
 * An androidx AsyncTaskLoader that produces a MediaDataList for one media type: either the list
 * already held in MediaDataCache, or a fresh one built from a MediaStore query. The three query
 * methods share one shape. Each projects the columns it needs, sorts newest first by modification
 * date, and turns each row into a model through fillCommonFields plus type-specific fields. It
 * then sets the model's description to its parent folder path and adds it through add2.
 * loadInBackground chooses between cache and query using the cache's shared loading flag, and
 * stores any queried result back in the cache.
 */
package com.elmerio.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.elmerio.model.AudioModel;
import com.elmerio.model.IModel;
import com.elmerio.model.IModel.MediaType;
import com.elmerio.model.ImageModel;
import com.elmerio.model.VideoModel;
import com.elmerio.utils.CursorUtils;
import com.elmerio.utils.DebugLog;
import com.elmerio.utils.FileUtils;
import com.photo.video.editor.slideshow.videomaker.R;

import java.io.File;
import java.util.Objects;

public class MediaItemLoader extends AsyncTaskLoader<MediaDataList> {

    //region Static Fields

    private static final String tag = "VideoItemLoader";

    //endregion

    //region Private Fields

    private final MediaType mediaType;

    //endregion

    //region Constructor

    public MediaItemLoader(Context context, MediaType mediaType) {
        super(context);
        this.mediaType = mediaType;
    }

    //endregion

    //region Private Methods


    private static MediaDataList queryAudio(Context context, MediaDataList dataList) {
        // get data from database
        String unspecifiedString = context.getString(R.string.txt_unspecified);

        // Query
        String[] mediaProjection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATE_MODIFIED};
        // Newest first by modification date; add2 keeps this order in models and in folderKeys.
        String orderBy = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaProjection, null, null, orderBy);
        // Column indices are resolved once, before the loop, and reused for every row.
        int dataColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.DATA);
        int dateModifiedColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.DATE_MODIFIED);
        int idColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media._ID);
        int displayNameColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.DISPLAY_NAME);
        int titleColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.TITLE);
        int sizeColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.SIZE);
        int durationColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.DURATION);
        int albumColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.ALBUM);
        int albumIdColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.ALBUM_ID);
        int artistColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Audio.Media.ARTIST);

        // An exception thrown in this loop escapes to loadInBackground; by then add2 has already
        // put the earlier rows into the list the caller passed in, so that partial list is what
        // gets cached.
        while (cursor.moveToNext()) {
            IModel iModel = new AudioModel();
            fillCommonFields(unspecifiedString, iModel, cursor, idColumn, dataColumn, dateModifiedColumn, displayNameColumn, titleColumn, sizeColumn);

            long duration = CursorUtils.readLong(cursor, durationColumn);

            // don't add a audio have duration smaller than 1000ms
            if (duration < 1000L)
                continue;

            iModel.setDateModified(duration);
            String album = CursorUtils.readString(cursor, albumColumn);
            String artist = CursorUtils.readString(cursor, artistColumn);

            // A blank artist or album falls back to the localized unspecified text read from
            // resources.
            if (TextUtils.isEmpty(artist)) {
                artist = unspecifiedString;
            }

            if (TextUtils.isEmpty(album)) {
                album = unspecifiedString;
            }

            // add custom fields
            iModel.setThumbnailPath(artist);
            iModel.setLocation(album);
            // The album id column feeds FileUtils.albumArtUri to build the model's Uri.
            long audioId = CursorUtils.readLong(cursor, albumIdColumn);
            Uri uri = FileUtils.albumArtUri(audioId);
            iModel.setUri(uri);

            File file = new File(iModel.getPath());
            // requireNonNull throws if the stored path has no parent, for example a bare file
            // name, and that ends the whole query.
            File parentDir = Objects.requireNonNull(file.getParentFile());
            iModel.setDescription(parentDir.getAbsolutePath());
            // Existence is checked only after the model is fully built; rows whose file is gone
            // are dropped.
            if (file.exists())
                dataList.add2(iModel);
        }
        cursor.close();

        return dataList;
    }

    private static MediaDataList queryImages(Context context, MediaDataList dataList) {
        // Start time for the elapsed-time log after the loop.
        long time = System.currentTimeMillis();
        // get data from database
        String unspecifiedString = context.getString(R.string.txt_unspecified);

        // Query
        String[] mediaProjection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaProjection, null, null, orderBy);
        int dataColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Images.Media.DATA);
        int dateModifiedColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Images.Media.DATE_MODIFIED);
        int idColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Images.Media._ID);
        int displayNameColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int sizeColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Images.Media.SIZE);

        while (cursor.moveToNext()) {
            String path = CursorUtils.readString(cursor, dataColumn);
            File file = new File(path);
            // Images skip a missing file before building any model, whereas audio checks last and
            // video does not check at all.
            if (!file.exists())
                continue;

            // fillCommonFields gives any model reporting IMAGE an empty title and does not read
            // the two name columns passed to it.
            IModel iModel = new ImageModel();
            // the bucket name serves as both display name and title column
            fillCommonFields(unspecifiedString, iModel, cursor, idColumn, dataColumn, dateModifiedColumn, displayNameColumn, displayNameColumn, sizeColumn);

            File parentDir = Objects.requireNonNull(file.getParentFile());
            iModel.setDescription(parentDir.getAbsolutePath());
            dataList.add2(iModel);
        }
        cursor.close();
        Log.d("tttt", "load image time: " + (System.currentTimeMillis() - time));
        return dataList;
    }

    private static MediaDataList queryVideos(Context context, MediaDataList dataList) {
        // get data from database
        String unspecifiedString = context.getString(R.string.txt_unspecified);

        // Query
        String[] mediaProjection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaProjection, null, null, orderBy);
        int dataColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.DATA);
        int dateModifiedColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.DATE_MODIFIED);
        int idColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media._ID);
        int displayNameColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.DISPLAY_NAME);
        int titleColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.TITLE);
        int sizeColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.SIZE);
        int durationColumn = CursorUtils.getColumnIndexOrDefault(cursor, MediaStore.Video.Media.DURATION);

        while (cursor.moveToNext()) {
            String path = CursorUtils.readString(cursor, dataColumn);

            // The extension check is case-sensitive, so a path ending in .MP4 or .avi is skipped.
            if (!path.endsWith(".mp4") && !path.endsWith(".webm") && !path.endsWith(".mkv")) {
                continue;
            }

            IModel iModel = new VideoModel();

            // Duration is read before fillCommonFields, so short clips are skipped without filling
            // any fields.
            long duration = CursorUtils.readLong(cursor, durationColumn);

            // don't add a video have duration smaller than 1000ms
            if (duration < 1000L)
                continue;

            iModel.setDateModified(duration);

            fillCommonFields(unspecifiedString, iModel, cursor, idColumn, dataColumn, dateModifiedColumn, displayNameColumn, titleColumn, sizeColumn);

            // The folder key is the path up to the last separator: /storage/DCIM/a.mp4 gives
            // /storage/DCIM. A path with no separator makes lastIndexOf return -1, substring
            // throws, and the query ends.
            String folderPath = path.substring(0, path.lastIndexOf(File.separator));
            iModel.setDescription(folderPath);
            dataList.add2(iModel);
        }
        cursor.close();

        return dataList;
    }

    /**
     * Title precedence for non-image models is the title column, then the display name, then the
     * unspecified text; for example, an empty title with display name clip.mp4 gives clip.mp4. The
     * date-modified column value is stored through setDateAdded.
     */
    static void fillCommonFields(String unspecifiedString, IModel iModel, Cursor cursor, int idColumn, int dataColumn, int dateModifiedColumn, int displayNameColumn, int titleColumn, int sizeColumn) {
        String path = CursorUtils.readString(cursor, dataColumn);
        long dateModified = CursorUtils.readLong(cursor, dateModifiedColumn);
        String title = unspecifiedString;
        if (iModel.getMediaType() == MediaType.IMAGE) {
            title = "";
        } else {
            String displayName = CursorUtils.readString(cursor, displayNameColumn);
            String imageName = CursorUtils.readString(cursor, titleColumn);
            if (TextUtils.isEmpty(imageName)) {
                if (!TextUtils.isEmpty(displayName)) {
                    title = displayName;
                }
            } else {
                title = imageName;
            }
        }
        long size = CursorUtils.readLong(cursor, sizeColumn);

        iModel.setPath(path);
        iModel.setMediaId(CursorUtils.readLong(cursor, idColumn));
        iModel.setTitle(title);
        iModel.setSize(size);
        iModel.setDateAdded(dateModified);
    }

    //endregion

    //region AsyncTaskLoader Implementation

    @Override
    public MediaDataList loadInBackground() {
        DebugLog.log("loadInBackground 1111");
        // getData never returns null; it creates an empty list on first use.
        MediaDataList mediaDataList = MediaDataCache.getInstance().getData(mediaType);
        // An incomplete cached list, with any of its three collections empty, raises the shared
        // flag, which forces a query below.
        if (mediaDataList.isEmpty()) {
            MediaDataCache.getInstance().setLoading(true);
        }

        // A complete cached list is returned as is unless the flag is set; because the flag is
        // shared across media types, a pending load of another type also forces a query here.
        if (!MediaDataCache.getInstance().isLoading()) return mediaDataList;

        // The query fills a brand-new list rather than the cached one, so holders of the old list
        // never see it change partway through the query.
        mediaDataList = new MediaDataList(mediaType);

        try {
            // load all data by media type
            switch (mediaType) {
                case VIDEO:
                    mediaDataList = queryVideos(getContext(), mediaDataList);
                    break;
                case IMAGE:
                    mediaDataList = queryImages(getContext(), mediaDataList);
                    break;
                case AUDIO:
                    mediaDataList = queryAudio(getContext(), mediaDataList);
                    break;
            }
        } catch (Exception e) {
            Log.e(tag, "Failed to fetch media data", e);
        }

        // The list is cached and the flag cleared even after a failed query, so a partial or empty
        // result replaces the previous one.
        MediaDataCache.getInstance().putData(mediaType, mediaDataList);
        MediaDataCache.getInstance().setLoading(false);

        return mediaDataList;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces loadInBackground on every start, even after a result was delivered; the cache
        // check inside it decides whether the MediaStore is queried again.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Asks the loader framework to cancel the in-flight load when the loader stops.
        cancelLoad();
    }

    //endregion

}
