/*
 * Wraps one MediaPlayer that plays a MediaClip's file from the clip's start time. playClip stores
 * the start and calls prepareSource, which creates or resets the player, loads and synchronously
 * prepares the file, seeks, and attaches listeners. The prepared flag is set only by the prepared
 * listener and cleared by release, and it gates getDuration, pause, seekBy and resume. The
 * completed flag is set by the completion listener and read by isCompleted.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.photo.video.editor.slideshow.videomaker.R;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {
    private static final String TAG = "g0";
    private Context context;
    private boolean completed = false;
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;
    /**
     * Clip start in milliseconds; every seek in this class is made relative to it.
     */
    private long startPosition;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    private void playResource(int resId) {
        this.mediaPlayer = MediaPlayer.create(this.context, resId);
        this.mediaPlayer.seekTo((int) this.startPosition);
    }

    private void prepareSource(String source) {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        } else {
            // A reused player is stopped and reset first, because a data source can only be set on
            // a player in the idle state.
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
        }
        try {
            if (new File(source).exists()) {
                this.completed = false;
                this.mediaPlayer.setDataSource(source);
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
                this.mediaPlayer.seekTo((int) this.startPosition);
                this.mediaPlayer.setOnCompletionListener(mp -> onCompletion(mp));
                return;
            }
            // A missing file leaves the player reset with no source, and both flags keep their old
            // values.
            Toast.makeText(this.context, R.string.choose_other_file, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // After a load failure the field is nulled, so the getters return -1 and the next
            // prepareSource builds a fresh player.
            this.mediaPlayer = null;
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    public int getDuration() {
        if (this.mediaPlayer != null && this.prepared) {
            return this.mediaPlayer.getDuration();
        }
        return -1;
    }

    public void pause() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying() && this.prepared) {
            this.mediaPlayer.pause();
        }
    }

    public void playClip(MediaClip media) {
        this.startPosition = media.startTime;
        prepareSource(media.path);
    }

    public void seekBy(long offset) {
        if (this.mediaPlayer != null && this.prepared) {
            // The offset counts from the clip start: startTime 5000 and offset 2000 seek to 7000
            // ms.
            this.mediaPlayer.seekTo((int) (this.startPosition + offset));
        }
    }

    public void resume() {
        if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying() && this.prepared) {
            this.mediaPlayer.start();
        }
    }

    public void release() {
        try {
            if (this.mediaPlayer != null) {
                // prepared is cleared first, so the gated methods stop using the player even if
                // stop() throws.
                this.prepared = false;
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        this.prepared = true;
    }

    private void onCompletion(MediaPlayer mp) {
        this.completed = true;
    }

    public boolean isCompleted() {
        return this.completed;
    }
}
