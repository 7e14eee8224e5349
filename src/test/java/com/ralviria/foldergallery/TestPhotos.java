package com.ralviria.foldergallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.ralviria.foldergallery.data.AlbumImage;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: real JPEG files listed in a MediaStore provider the way the device lists them, and
 * a wait for work that ends on the main looper (Rx loads, Glide).
 */
public final class TestPhotos {

    /** Answers MediaStore image queries with the rows inserted, newest modified first. */
    public static class MediaProvider extends ContentProvider {
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<ContentValues> sorted = new ArrayList<>(rows);
            sorted.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_MODIFIED),
                    a.getAsLong(MediaStore.Images.Media.DATE_MODIFIED)));
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put(MediaStore.Images.Media._ID, rows.size() + 1L);
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    private TestPhotos() {
    }

    public static void setUpMediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a width x height JPEG into dir and lists it in the MediaStore under album (bucket). */
    public static File addPhoto(File dir, String name, long bucketId, String album, long modifiedSeconds,
                                int width, int height, int color) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DATE_ADDED, modifiedSeconds);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modifiedSeconds);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Starts a new selection of width x height JPEGs, one of each colour, in the cache folder. */
    public static void selectSolidPhotos(int width, int height, int... colours) throws IOException {
        MyApplication app = MyApplication.getInstance();
        app.resetSelection();
        for (int i = 0; i < colours.length; i++) {
            Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colours[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            app.addSelectedImage(new AlbumImage(i, file.getPath(), 0, Uri.fromFile(file)));
        }
    }

    public static int color(int i) {
        return Color.rgb(40 * i % 256, 90, 200 - 30 * i % 200);
    }

    /** Runs the main looper until done holds (work on other threads posts back to it). */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** A panel opened over another screen covers it: an opaque colour over all its container, and it keeps taps. */
    public static void assertCovers(View panel) {
        View container = (View) panel.getParent();
        assertEquals(255, ((ColorDrawable) panel.getBackground()).getAlpha());
        assertTrue(panel.isClickable());
        assertEquals(container.getWidth() + "x" + container.getHeight(), panel.getWidth() + "x" + panel.getHeight());
    }

    /** ClickThrottle drops a click within 300 ms of the one before. */
    public static void pauseBetweenClicks() {
        try {
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
