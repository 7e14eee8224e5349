/*
 * Turns the selected photos, the theme's rendered transition frames and an optional song into an
 * mp4 at the output path. onStartCommand checks free space and copies the photo and frame paths on
 * the main thread; one background thread writes each picture as a JPEG along with ffmpeg concat
 * lists, and then the main thread starts a single ffmpeg encode. Every accepted request finishes
 * in end, which broadcasts the result and stops the service. The cancelled flag, set by the cancel
 * receiver or onDestroy, is checked by the writer, the result handler and run.
 */
package com.ralviria.foldergallery.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.elmerio.model.VideoModel;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.ImageUtil;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.VideoSize2;
import com.ralviria.foldergallery.util.VideoUtils;
import com.ralviria.foldergallery.util.VideoUtils2;
import com.xjnibitmap.JniBitmapHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the slideshow video, as the preview shows it: each selected photo (over its blurred copy)
 * for the interval, the last second of each but the last photo being the theme's transition frames
 * that ImageCreatorService rendered, the frame drawn over all, written as images into the temp
 * image folder; ffmpeg (mobile-ffmpeg) joins them and the chosen part of the music, repeated for as
 * long as the video lasts, into the mp4. Broadcasts "Finish_create" (with the path), or
 * "action_not_enough_space_storage" / "action_failed_create_video"; "cancel_video" stops it, which
 * it answers with "fail_stop_service". Nothing is left in the save folder unless it succeeds.
 */
public class CreateVideoService extends Service {
    public static final String EXTRA_OUTPUT_PATH = "extra_output_path";
    public static final String EXTRA_RESOLUTION = "extra_resolution";
    /** Milliseconds per photo. */
    public static final String EXTRA_INTERVAL_MS = "extra_interval_ms";
    public static final String EXTRA_FRAME_RES = "extra_frame_res";
    public static final String EXTRA_MUSIC_PATH = "extra_music_path";
    public static final String EXTRA_MUSIC_START = "extra_music_start";
    public static final String EXTRA_MUSIC_END = "extra_music_end";

    private static final int FPS = 25;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the receiver sets it on the main thread while the writer thread polls it
     * between pictures.
     */
    private volatile boolean cancelled;
    /**
     * Set while a video is being made; a start request during that time is ignored without a
     * broadcast, and end clears the flag.
     */
    private boolean working;
    private long executionId = -1;
    private File output;

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The writer stops at its next check of the flag; an ffmpeg job that is already
            // running is cancelled, and its callback reports the stop.
            cancelled = true;
            if (executionId != -1) {
                FFmpeg.cancel(executionId);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(cancelReceiver, new IntentFilter(VideoUtils2.ACTION_CANCEL_VIDEO));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || working) {
            return START_NOT_STICKY;
        }
        working = true;
        cancelled = false;
        // EXTRA_OUTPUT_PATH must be supplied, because a null string makes the File constructor
        // throw.
        output = new File(intent.getStringExtra(EXTRA_OUTPUT_PATH));
        int resolution = intent.getIntExtra(EXTRA_RESOLUTION, VideoSize2.RESOLUTION_720P);
        VideoSize2 size = new VideoSize2(VideoSize2.ASPECT_SQUARE, resolution);
        long intervalMs = intent.getLongExtra(EXTRA_INTERVAL_MS, 2000L);
        int frameRes = intent.getIntExtra(EXTRA_FRAME_RES, -1);
        String musicPath = intent.getStringExtra(EXTRA_MUSIC_PATH);
        long musicStart = intent.getLongExtra(EXTRA_MUSIC_START, 0L);
        long musicEnd = intent.getLongExtra(EXTRA_MUSIC_END, 0L);
        long durationMs = intent.getLongExtra(VideoUtils2.EXTRA_VIDEO_DURATION, 0L);
        int bitrate = bitrate(resolution);

        // The estimated size of the video at its bit rate, in bytes.
        long needed = bitrate / 8 * (durationMs / 1000 + 1);
        // Example: 5 Mbit/s is 625,000 bytes a second; a 30,000 ms video counts as 31 seconds,
        // since the +1 rounds the truncated seconds up, so 19,375,000 bytes must be free.
        if (new StatFs(MediaUtils.getSaveDirectory()).getAvailableBytes() < needed) {
            end(VideoUtils2.ACTION_NOT_ENOUGH_SPACE);
            return START_NOT_STICKY;
        }

        MyApplication app = MyApplication.getInstance();
        List<String> photos = new ArrayList<>();
        // The paths are taken here, on the main thread, so later changes to the selection do not
        // reach this video.
        for (AlbumImage image : app.getSelectedImages()) {
            photos.add(image.imagePath);
        }
        // A copy is needed because ImageCreatorService clears and refills renderedFrames on the
        // main thread while the writer is reading this list.
        List<String> transitions = new ArrayList<>(app.renderedFrames);
        Drawable frame = frameRes == -1 ? null : ContextCompat.getDrawable(this, frameRes);
        File folder = MediaUtils.getTempImageDirectory(this);
        File list = new File(folder, "images.txt");
        File songList = musicPath == null ? null : new File(folder, "music.txt");
        executor.execute(() -> {
            boolean written = writeImages(photos, transitions, frame, size, intervalMs, list)
                    && (songList == null || writeSong(musicPath, musicStart, musicEnd, durationMs, songList));
            mainHandler.post(() -> {
                // Cancellation is checked first: a writer stopped by the flag also returns false,
                // and that case must be reported as a stop.
                if (cancelled) {
                    end(VideoUtils2.ACTION_FAIL_STOP_SERVICE);
                } else if (!written) {
                    end(VideoUtils2.ACTION_FAILED_CREATE_VIDEO);
                } else {
                    joinImages(list, songList, durationMs, bitrate);
                }
            });
        });
        return START_NOT_STICKY;
    }

    private void joinImages(File list, File songList, long durationMs, int bitrate) {
        List<String> command = new ArrayList<>();
        // The picture list is input 0, read through the concat demuxer; -safe 0 lets it accept the
        // absolute paths the list holds.
        command.add("-y");
        command.add("-f");
        command.add("concat");
        command.add("-safe");
        command.add("0");
        command.add("-i");
        command.add(list.getPath());
        if (songList != null) {
            command.add("-f");
            command.add("concat");
            command.add("-safe");
            command.add("0");
            command.add("-i");
            command.add(songList.getPath());
            command.add("-map");
            command.add("0:v");
            command.add("-map");
            command.add("1:a");
            command.add("-c:a");
            command.add("aac");
        }
        // fps=25 turns the per-picture durations into constant frames, yuv420p keeps the H.264
        // output widely playable, -t cuts the output to the video's length because the song list
        // may run longer, and +faststart moves the index to the front of the file.
        String[] video = {"-vf", "fps=" + FPS + ",format=yuv420p", "-c:v", "libx264",
                "-b:v", String.valueOf(bitrate), "-t", seconds(durationMs), "-movflags", "+faststart",
                output.getPath()};
        for (String argument : video) {
            command.add(argument);
        }
        run(command.toArray(new String[0]), this::onCreated);
    }

    /**
     * Lists the chosen part of the song (ffmpeg's concat format) as many times as the video needs.
     */
    private static boolean writeSong(String path, long start, long end, long durationMs, File list) {
        // At least 1 ms, so an end at or before start cannot make the loop below step by zero.
        long part = Math.max(1, end - start);
        try (PrintWriter writer = new PrintWriter(list)) {
            writer.println("ffconcat version 1.0");
            // Repeats the part until it covers durationMs: a 10,000 ms video with a 3,000 ms part
            // lists it 4 times, and -t trims the extra 2 s.
            for (long at = 0; at < durationMs; at += part) {
                writer.println("file " + quoted(path));
                writer.println("inpoint " + seconds(start));
                writer.println("outpoint " + seconds(start + part));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** Runs one ffmpeg command; goes on with next when it succeeded. */
    private void run(String[] command, Runnable next) {
        executionId = FFmpeg.executeAsync(command, (id, returnCode) -> {
            executionId = -1;
            // A cancel counts as a stop whether ffmpeg saw it or only the flag was set.
            if (cancelled || returnCode == Config.RETURN_CODE_CANCEL) {
                end(VideoUtils2.ACTION_FAIL_STOP_SERVICE);
            } else if (returnCode != Config.RETURN_CODE_SUCCESS) {
                end(VideoUtils2.ACTION_FAILED_CREATE_VIDEO);
            } else {
                next.run();
            }
        });
        // A cancel that arrived before executeAsync returned had no id to cancel; this check
        // catches it once the id is known.
        if (cancelled) {
            FFmpeg.cancel(executionId);
        }
    }

    private void onCreated() {
        VideoModel video = new VideoModel();
        video.setPath(output.getPath());
        String name = output.getName();
        // The output name must end in ".mp4": "trip.mp4" gives the title "trip", and a name
        // shorter than four characters makes substring throw.
        video.setTitle(name.substring(0, name.length() - ".mp4".length()));
        video.setDateModified(System.currentTimeMillis());
        VideoUtils.INSTANCE.scanVideo(this, video, null);
        end(VideoUtils2.ACTION_FINISH_CREATE);
    }

    /** Sends the result, removes the temp files (and the video unless it was made) and stops. */
    private void end(String action) {
        // Every result except the finish deletes the output file, whether or not ffmpeg created
        // it.
        if (!VideoUtils2.ACTION_FINISH_CREATE.equals(action) && output != null) {
            output.delete();
        }
        MediaUtils.clearTempImages(this);
        // setPackage keeps the broadcast inside this app; the path is sent along even on failure.
        Intent result = new Intent(action).setPackage(getPackageName());
        if (output != null) {
            result.putExtra(VideoUtils2.EXTRA_FILE_PATH, output.getPath());
        }
        sendBroadcast(result);
        working = false;
        stopSelf();
    }

    /**
     * Writes the pictures of the video in order into the temp image folder and the list of them
     * with how long each shows (ffmpeg's concat format). False when a picture cannot be made.
     */
    private boolean writeImages(List<String> photos, List<String> transitions, Drawable frame,
                                VideoSize2 size, long intervalMs, File list) {
        MediaUtils.clearTempImages(this);
        File folder = MediaUtils.getTempImageDirectory(this);
        int perPair = ImageCreatorService.FRAMES_PER_TRANSITION;
        // With a 1,500 ms interval the transition is 750 ms; from a 2,000 ms interval upward it is
        // 1,000 ms.
        long transition = ImageCreatorService.transitionMs(intervalMs);
        // Transitions are used only if the set covers every neighbouring pair: 4 photos need 3 ×
        // 12 = 36 frames, so the empty set from a failed render gives plain stills.
        boolean withTransitions = transitions.size() >= (photos.size() - 1) * perPair;
        // One bitmap is reused for every picture and painted black before each one, so nothing of
        // the previous picture shows through.
        Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Rect whole = new Rect(0, 0, size.width, size.height);
        if (frame != null) {
            frame.setBounds(whole);
        }
        int count = 0;
        try (PrintWriter writer = new PrintWriter(list)) {
            writer.println("ffconcat version 1.0");
            String last = null;
            for (int i = 0; i < photos.size(); i++) {
                boolean isLast = i == photos.size() - 1;
                boolean transit = !isLast && withTransitions;
                // A photo that cannot be decoded fails the whole video.
                JniBitmapHolder still = ImageUtil.decodeJniBitmap(this, photos.get(i), size.width, size.height);
                if (still == null) {
                    return false;
                }
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(still.e(), null, whole, paint);
                still.d();
                last = write(canvas, picture, frame, new File(folder, name(count++)));
                // With a 2,000 ms interval and a 1,000 ms transition, the still shows for 1,000
                // ms; the last photo has no transition after it and keeps all 2,000 ms.
                entry(writer, last, transit ? intervalMs - transition : intervalMs);
                for (int k = 0; transit && k < perPair; k++) {
                    if (cancelled) {
                        return false;
                    }
                    // Pair i's frames lie at indexes i × 12 to i × 12 + 11, in the order
                    // ImageCreatorService wrote them; for example, pair 2, frame 3 is index 27.
                    Bitmap rendered = BitmapFactory.decodeFile(transitions.get(i * perPair + k));
                    if (rendered == null) {
                        return false;
                    }
                    canvas.drawColor(Color.BLACK);
                    canvas.drawBitmap(rendered, null, whole, paint);
                    rendered.recycle();
                    last = write(canvas, picture, frame, new File(folder, name(count++)));
                    // These integer steps sum exactly to transition: 1,000 ms over 12 frames gives
                    // 83, 83, 84 and so on, so each photo's pictures total intervalMs.
                    entry(writer, last, transition * (k + 1) / perPair - transition * k / perPair);
                }
                // Also checked once per photo, so a run without transitions still stops between
                // photos.
                if (cancelled) {
                    return false;
                }
            }
            // The concat format takes the duration of the last picture only when it is listed
            // once more.
            writer.println("file " + quoted(last));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Also runs on the early returns, so the shared bitmap is freed however writing ends.
            picture.recycle();
        }
        return true;
    }

    /**
     * The frame is drawn over the canvas last, on the same bitmap, so every saved JPEG, still or
     * transition, carries it.
     */
    private static String write(Canvas canvas, Bitmap picture, Drawable frame, File file) throws IOException {
        if (frame != null) {
            frame.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static void entry(PrintWriter writer, String path, long ms) {
        writer.println("file " + quoted(path));
        writer.println("duration " + seconds(ms));
    }

    private static String quoted(String path) {
        // Single quotes wrap the path for the concat lists, and each inner quote becomes '\'':
        // /a/it's.jpg is written as '/a/it'\''s.jpg'.
        return "'" + path.replace("'", "'\\''") + "'";
    }

    private static String name(int index) {
        return String.format(Locale.US, "img_%05d.jpg", index);
    }

    private static String seconds(long ms) {
        // Locale.US keeps a decimal point where some locales would use a comma, so 2500 ms becomes
        // "2.500".
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    /** The editor's export bit rates: 2, 5 and 10 Mbit/s. */
    private static int bitrate(int resolution) {
        if (resolution >= VideoSize2.RESOLUTION_1080P) {
            return 10000000;
        }
        return resolution >= VideoSize2.RESOLUTION_720P ? 5000000 : 2000000;
    }

    @Override
    public void onDestroy() {
        // The flag makes a writer still running on the executor stop at its next check; shutdown
        // lets that task end rather than interrupting it.
        cancelled = true;
        if (executionId != -1) {
            FFmpeg.cancel(executionId);
        }
        unregisterReceiver(cancelReceiver);
        executor.shutdown();
        super.onDestroy();
    }
}
