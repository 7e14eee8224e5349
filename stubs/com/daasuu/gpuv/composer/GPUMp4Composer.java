// Stands in for GPUMp4Composer of the GPUVideo-android fork, a GL (MediaCodec + EGL) composer that
// no registry serves and that cannot run here. This one hands the work to Debian's ffmpeg
// (/usr/bin/ffmpeg): it writes the output at the asked size (fitted or cropped as the FillMode
// says) and video bitrate, with or without the source audio, and reports progress, completion,
// failure and cancel to the listener on the main looper. GL effect filters, stickers and
// backgrounds are not drawn. Only the members callers use.
package com.daasuu.gpuv.composer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import effect.EffectFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Composes srcPath into destPath; configured through the chained setters, then start().
 */
public class GPUMp4Composer extends BaseComposer {
    private static final String TAG = "GPUMp4Composer";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public interface Listener {
        /** progress is 0..1 */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private int outputWidth = -1;
    private int outputHeight = -1;
    private int bitrate = -1;
    private boolean mute;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Process process;
    private volatile boolean canceled;

    public GPUMp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public GPUMp4Composer context(Context context) {
        return this;
    }

    public GPUMp4Composer size(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        return this;
    }

    public GPUMp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public GPUMp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public GPUMp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    /** The GL effect is not drawn by this stand-in. */
    public GPUMp4Composer filter(EffectFilter filter) {
        return this;
    }

    /** Stickers are not drawn by this stand-in. */
    public GPUMp4Composer listSticker(List<IStickerComposer> stickers) {
        return this;
    }

    /** The background is not drawn by this stand-in. */
    public GPUMp4Composer background(IBackgroundComposer background) {
        return this;
    }

    public GPUMp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the composition on its own thread; the flag is not read by this stand-in. */
    public GPUMp4Composer start(boolean flag) {
        Thread worker = new Thread(this::compose, TAG);
        worker.start();
        return this;
    }

    @Override
    public void cancel() {
        canceled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    private List<String> buildCommand() {
        List<String> command = new ArrayList<>(Arrays.asList(
                "/usr/bin/ffmpeg", "-nostdin", "-hide_banner", "-nostats", "-progress", "pipe:1",
                "-y", "-i", srcPath));
        if (outputWidth > 0 && outputHeight > 0) {
            String w = String.valueOf(outputWidth);
            String h = String.valueOf(outputHeight);
            String filter = fillMode == FillMode.PRESERVE_ASPECT_CROP
                    ? "scale=" + w + ":" + h + ":force_original_aspect_ratio=increase,crop=" + w + ":" + h
                    : "scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease,"
                    + "pad=" + w + ":" + h + ":(ow-iw)/2:(oh-ih)/2";
            command.addAll(Arrays.asList("-vf", filter + ",setsar=1"));
        }
        command.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p"));
        if (bitrate > 0) {
            command.addAll(Arrays.asList("-b:v", String.valueOf(bitrate)));
        }
        if (mute) {
            command.add("-an");
        } else {
            command.addAll(Arrays.asList("-c:a", "aac"));
        }
        command.add(destPath);
        return command;
    }

    private void compose() {
        int returnCode;
        final AtomicLong durationUs = new AtomicLong();
        try {
            if (!new File(srcPath).isFile()) {
                throw new IOException("no source " + srcPath);
            }
            Process started = new ProcessBuilder(buildCommand()).start();
            process = started;
            if (canceled) {
                started.destroy();
            }
            Thread errors = new Thread(() -> readDuration(started, durationUs));
            errors.start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("out_time_us=") && durationUs.get() > 0) {
                        try {
                            long timeUs = Long.parseLong(line.substring("out_time_us=".length()).trim());
                            double progress = Math.min(1.0, Math.max(0.0, (double) timeUs / durationUs.get()));
                            post(() -> listener.onProgress(progress));
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
            }
            returnCode = started.waitFor();
            errors.join();
        } catch (Exception e) {
            new File(destPath).delete();
            post(() -> listener.onFailed(e));
            return;
        }
        if (canceled) {
            new File(destPath).delete();
            post(() -> listener.onCanceled());
        } else if (returnCode != 0) {
            new File(destPath).delete();
            Exception failure = new IOException(String.format(Locale.US, "ffmpeg returned %d", returnCode));
            post(() -> listener.onFailed(failure));
        } else {
            post(() -> listener.onProgress(1.0));
            post(() -> listener.onCompleted());
        }
    }

    /** Reads ffmpeg's messages; keeps the source duration in microseconds. */
    private static void readDuration(Process process, AtomicLong durationUs) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
                Matcher m = DURATION.matcher(line);
                if (durationUs.get() == 0 && m.find()) {
                    durationUs.set((long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1_000_000));
                }
            }
        } catch (IOException ignored) {
            // the process ended
        }
    }

    private void post(Runnable call) {
        if (listener != null) {
            mainHandler.post(call);
        }
    }
}
