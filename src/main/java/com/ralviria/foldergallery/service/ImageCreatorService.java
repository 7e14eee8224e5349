package com.ralviria.foldergallery.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.movienaker.movie.themes.Theme;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders the transition frames of the selected photos with the theme named by the
 * "selected_theme" extra. For each pair of neighbouring photos it writes FRAMES_PER_TRANSITION
 * JPEG frames into a new render folder (remembered as "key_save_last_render_folder", which
 * MediaUtils.scanLastRenderFolder deletes on the next theme change), puts their paths in order
 * into MyApplication.renderedFrames, and broadcasts "action_change_theme". MyApplication.isRendering
 * is true while it works.
 */
public class ImageCreatorService extends Service {
    public static final String ACTION_CHANGE_THEME = "action_change_theme";
    public static final String EXTRA_SELECTED_THEME = "selected_theme";
    /** Side of the square frames, in pixels. */
    public static final int FRAME_SIZE = 480;
    public static final int FRAMES_PER_TRANSITION = 12;
    private static final long TRANSITION_MS = 1000;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The start id of the most recent render request; only its frames are published. */
    private int latestStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyApplication app = MyApplication.getInstance();
        Theme theme = app.currentTheme;
        String name = intent == null ? null : intent.getStringExtra(EXTRA_SELECTED_THEME);
        if (name != null) {
            try {
                theme = Theme.valueOf(name);
            } catch (IllegalArgumentException ignored) {
                // An unknown name keeps the current theme.
            }
        }
        List<String> paths = new ArrayList<>();
        for (AlbumImage image : app.getSelectedImages()) {
            paths.add(image.imagePath);
        }
        File folder = new File(MediaUtils.getTempDirectory(this), "render_" + System.currentTimeMillis());
        PrefsHelper.putString2(this, "key_save_last_render_folder", folder.getAbsolutePath());
        MyApplication.isRendering = true;
        latestStartId = startId;
        final Theme renderTheme = theme;
        executor.execute(() -> {
            List<String> frames = render(renderTheme, paths, folder);
            mainHandler.post(() -> onRendered(frames, startId));
        });
        return START_NOT_STICKY;
    }

    /**
     * How long the transition frames show at the end of a photo's time (intervalMs): a second, at
     * most half the time. The preview and the video both time them by this.
     */
    public static long transitionMs(long intervalMs) {
        return Math.min(TRANSITION_MS, intervalMs / 2);
    }

    private void onRendered(List<String> frames, int startId) {
        if (startId != latestStartId) {
            stopSelf(startId);
            return;
        }
        MyApplication app = MyApplication.getInstance();
        app.renderedFrames.clear();
        app.renderedFrames.addAll(frames);
        MyApplication.isRendering = false;
        sendBroadcast(new Intent(ACTION_CHANGE_THEME).setPackage(getPackageName()));
        stopSelf(startId);
    }

    private static List<String> render(Theme theme, List<String> paths, File folder) {
        List<String> frames = new ArrayList<>();
        if (paths.size() < 2 || (!folder.exists() && !folder.mkdirs())) {
            return frames;
        }
        Bitmap from = loadFitted(paths.get(0), FRAME_SIZE);
        Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i + 1 < paths.size(); i++) {
            Bitmap to = loadFitted(paths.get(i + 1), FRAME_SIZE);
            for (int k = 0; k < FRAMES_PER_TRANSITION; k++) {
                canvas.drawColor(Color.BLACK);
                theme.drawTransition(canvas, from, to, (k + 1f) / (FRAMES_PER_TRANSITION + 1f));
                File out = new File(folder, "frame_" + i + "_" + k + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    frames.add(out.getAbsolutePath());
                } catch (IOException e) {
                    // A frame that cannot be written ends the set: the preview shows stills.
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }
            from.recycle();
            from = to;
        }
        from.recycle();
        frame.recycle();
        return frames;
    }

    /**
     * The photo at path scaled to fit a size x size square, centred on black. A photo that cannot
     * be decoded gives a black square.
     */
    public static Bitmap loadFitted(String path, int size) {
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.BLACK);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return square;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            return square;
        }
        float scale = Math.min(size / (float) photo.getWidth(), size / (float) photo.getHeight());
        float w = photo.getWidth() * scale;
        float h = photo.getHeight() * scale;
        RectF dst = new RectF((size - w) / 2f, (size - h) / 2f, (size + w) / 2f, (size + h) / 2f);
        canvas.drawBitmap(photo, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        photo.recycle();
        return square;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
