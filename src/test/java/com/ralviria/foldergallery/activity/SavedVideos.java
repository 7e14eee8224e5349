package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestHelpers.run;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ralviria.foldergallery.util.MediaUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Test fixture: real mp4 files made by ffmpeg in the app's save folder, and a "media" provider
 * holding their video rows, as the system's MediaStore would after a scan.
 */
public class SavedVideos extends ContentProvider {
    private SQLiteDatabase db;
    /** The URIs the app asked the system to delete. */
    public final List<Uri> deleteRequested = new ArrayList<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER,"
                + " title TEXT, date_modified INTEGER, _size INTEGER, resolution TEXT)");
        return true;
    }

    /** Registers the provider and returns it, empty. */
    public static SavedVideos install() {
        return Robolectric.setupContentProvider(SavedVideos.class, MediaStore.AUTHORITY);
    }

    /** Makes a two-second mp4 named name.mp4 in the save folder and adds its row. */
    public File add(String name, long dateModifiedSeconds) throws Exception {
        File file = new File(MediaUtils.getSaveDirectory(), name + ".mp4");
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "2", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.VideoColumns.DURATION, 2000L);
        values.put(MediaStore.Video.VideoColumns.TITLE, name);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, dateModifiedSeconds);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put("resolution", "160x120");
        db.insert("video", null, values);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * MediaStore.createDeleteRequest asks this for the system's confirmation screen; the URIs asked
     * about are kept, and the answer is a pending intent standing for that screen.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof ClipData) {
                ClipData clip = (ClipData) extras.get(key);
                for (int i = 0; i < clip.getItemCount(); i++) {
                    deleteRequested.add(clip.getItemAt(i).getUri());
                }
            }
        }
        Bundle out = new Bundle();
        out.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(method), PendingIntent.FLAG_IMMUTABLE));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, selection, selectionArgs);
    }
}
