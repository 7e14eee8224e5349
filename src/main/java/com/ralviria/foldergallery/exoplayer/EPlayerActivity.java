/*
 * Video player screen built on ExoPlayer, with its own overlay of play/pause button, seek bar,
 * time labels and fullscreen toggle. onCreate binds the views first and then creates the player,
 * which plays a Uri extra or, without one, a URL extra from the launching intent. Player callbacks
 * drive the buffering spinner, seek-bar enablement, icons and two handler loops: one refreshes
 * progress every 600 ms, the other hides the controls after four seconds. Stopping pauses
 * playback, back and destroy release the player, and rotation hides or shows the system bars.
 */
package com.ralviria.foldergallery.exoplayer;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dallavan.core.AdsHelper;
import com.alroren.core.bads.NativeAdProvider;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.MediaUtils;

import java.util.Locale;

public class EPlayerActivity extends AppCompatActivity implements Player.Listener {

    /**
     * Self-reposting loop, started on READY and when playback begins, and removed on pause, end,
     * drag and teardown.
     */
    private final Handler progressHandler = new Handler();
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                currentTimeView.setText(formatTime(player.getCurrentPosition()));
                durationView.setText(formatTime(durationMs));

                // The seek bar runs 0..100, so progress is position as a percent of durationMs:
                // 45,000 ms into a 180,000 ms video gives 4,500,000 / 180,000 = 25. Multiplying by
                // 100L first keeps the math in long and avoids truncating to 0.
                seekBar.setProgress((int) (player.getCurrentPosition() * 100L / durationMs));
                progressHandler.postDelayed(this, 600L);
            }
        }
    };
    private final Handler hideHandler = new Handler();
    /**
     * Hides only while playing, so a paused or finished video keeps its controls on screen.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                controlGroup.setVisibility(View.GONE);
            }
        }
    };
    private ExoPlayer player;
    private ImageView playPauseButton, fullscreenButton;
    private AppCompatSeekBar seekBar;
    private TextView currentTimeView, durationView;
    private View controlGroup, progressBar, mainContainer;
    private static final long HIDE_CONTROLS_DELAY_MS = 4000L;
    /**
     * Read from player.getDuration() on each READY; every percent conversion and the end-of-video
     * label depend on it.
     */
    private long durationMs;
    private String videoTitle;
    /**
     * True between onStop and onRestart; a READY reached in that window pauses the player again.
     */
    private boolean stoppedInBackground;
    private static final String TAG = "EPlayerActivity";

    /**
     * Removing before posting keeps a single loop running when READY and onIsPlayingChanged both
     * start it.
     */
    private void startProgressUpdates() {
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.post(progressRunnable);
    }

    private void togglePlayPause() {
        int state = player.getPlaybackState();
        // Taps are ignored while idle or buffering; after the end the video rewinds to 0 and plays
        // again.
        if (state == Player.STATE_IDLE || state == Player.STATE_BUFFERING) {
            return;
        }
        if (state == Player.STATE_ENDED) {
            player.seekTo(0);
            if (!player.isPlaying()) player.play();

        } else if (player.isPlaying()) {
            player.pause();
            playPauseButton.setImageResource(R.drawable.ic_play);

            // On pause a native ad is fetched from the provider and, when one is available, handed
            // with the ad_view slot to the helper.
            NativeAdView adView = findViewById(R.id.ad_view);
            NativeAd ad = NativeAdProvider.getNativeAd(this);
            if (ad != null) {
                AdsHelper.populateNativeAdView(ad, adView, false);
            }

        } else {
            // Resuming hides the ad slot before playback continues.
            View view = findViewById(R.id.ad_view).findViewById(R.id.ad_view);
            view.setVisibility(View.GONE);
            player.play();
            playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Restarts the four-second countdown, so repeated taps or seeks extend visibility instead of
     * stacking hides.
     */
    private void scheduleHideControls() {
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, HIDE_CONTROLS_DELAY_MS);
    }

    /**
     * The listener is removed before stop and release so the teardown's state changes do not reach
     * this activity's callbacks.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.removeListener(this);
            player.stop();
            player.release();
        }
    }

    private void initializePlayer() {
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Decoder fallback lets the renderer try another decoder when the first one fails to
        // initialise.
        renderersFactory.setEnableDecoderFallback(true);
        player = new ExoPlayer.Builder(this, renderersFactory).build();

        StyledPlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);

        // Tapping the video toggles the controls; showing them arms the auto-hide, hiding them
        // cancels any pending hide.
        playerView.setOnClickListener(view -> {
            if (controlGroup.getVisibility() == View.VISIBLE) {
                controlGroup.setVisibility(View.GONE);
                hideHandler.removeCallbacks(hideRunnable);
            } else {
                controlGroup.setVisibility(View.VISIBLE);
                scheduleHideControls();
            }
        });

        // A Uri extra wins; the URL extra is read only without one, matching the single source
        // extra VideoPlayerLauncher sends.
        Uri uri = getIntent().getParcelableExtra(VIDEO_URI_EXTRA);

        MediaItem mediaItem;
        if (uri == null) {
            String videoUrl = getIntent().getStringExtra(VIDEO_URL_EXTRA);
            mediaItem = MediaItem.fromUri(videoUrl);
        } else {
            mediaItem = MediaItem.fromUri(uri);
        }

        player.setMediaItem(mediaItem);
        // The listener is added before prepare so the BUFFERING and READY transitions reach
        // onPlaybackStateChanged; play-when-ready starts playback once ready.
        player.addListener(this);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Kept in a field so onConfigurationChanged can set the title again.
        videoTitle = getIntent().getStringExtra(VIDEO_TITLE_EXTRA);
        if (videoTitle != null) {
            toolbar.setTitle(videoTitle);
        }

        mainContainer = findViewById(R.id.main_container);
        controlGroup = findViewById(R.id.control_group);
        progressBar = findViewById(R.id.progress_bar);
        playPauseButton = findViewById(R.id.btn_play_pause);
        playPauseButton.setOnClickListener(this::onPlayPauseClick);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        fullscreenButton.setOnClickListener(this::toggleFullscreen);
        currentTimeView = findViewById(R.id.tv_current_duration);
        durationView = findViewById(R.id.tv_duration);
        seekBar = findViewById(R.id.sb_duration);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags update the label, previewing the target time: progress 50 on a
                // 120,000 ms video shows 01:00. Updates made by the progress loop are skipped.
                if (b) {
                    currentTimeView.setText(formatTime(i * durationMs / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both loops stop during a drag so the thumb and label are not overwritten and the
                // controls stay up.
                hideHandler.removeCallbacks(hideRunnable);
                progressHandler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleHideControls();
                progressHandler.post(progressRunnable);
                // The percentage is converted back to milliseconds, the inverse of the loop's
                // conversion.
                player.seekTo(seekBar.getProgress() * durationMs / 100);
            }
        });
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onPlayPauseClick(View v) {
        togglePlayPause();
    }

    private void toggleFullscreen(View v) {
        // Only requests the opposite orientation; the icon and system bars are updated by
        // onConfigurationChanged or, on recreation, by the check in onCreate.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and drops the hour field below one hour:
     * 3,725,000 ms gives 01:02:05, 125,000 ms gives 02:05. Locale.US keeps ASCII digits.
     */
    private String formatTime(long ms) {
        int hours = (int) (ms / (1000 * 60 * 60));
        int minutes = (int) (ms % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((ms % (1000 * 60)) / 1000);

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the rate dialog is requested, both loops are cancelled
        // and the player is released; onDestroy repeats the cleanup and then clears the field.
        super.onBackPressed();
        MediaUtils.showRateDialog(this);
        hideHandler.removeCallbacks(hideRunnable);
        progressHandler.removeCallbacks(progressRunnable);
        releasePlayer();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (videoTitle != null) {
            toolbar.setTitle(videoTitle);
        }
        // Landscape means fullscreen: exit icon shown and system bars hidden; any other
        // orientation restores them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            enterFullscreen();
        } else {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
            exitFullscreen();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eplayer);

        // Views must be bound before initializePlayer, since its click listener and the player
        // callbacks use controlGroup, progressBar and the seek bar.
        initViews();
        initializePlayer();

        // Covers starting, or being recreated, already in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit);
            enterFullscreen();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);

        // Polling runs only while playing, and the icon follows the real playing state, including
        // pauses not made through the button.
        if (isPlaying) {
            startProgressUpdates();
        } else {
            progressHandler.removeCallbacks(progressRunnable);
        }
        playPauseButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                seekBar.setEnabled(false);
                break;

            case Player.STATE_READY:
                progressBar.setVisibility(View.GONE);
                seekBar.setEnabled(true);
                durationMs = player.getDuration();
                startProgressUpdates();
                scheduleHideControls();
                // Pauses again if the player became ready while the activity was stopped.
                if (stoppedInBackground) {
                    player.pause();
                }
                break;

            case Player.STATE_ENDED:
                // At the end, polling stops, the bar and label are pinned to 100 and the full
                // duration, and the controls stay visible for replay.
                progressHandler.removeCallbacks(progressRunnable);
                playPauseButton.setImageResource(R.drawable.ic_play);
                seekBar.setProgress(100);
                currentTimeView.setText(formatTime(durationMs));
                controlGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
        progressBar.setVisibility(View.GONE);
        controlGroup.setVisibility(View.GONE);
        findViewById(R.id.layout_error).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Cleared so later READY states no longer pause playback.
        stoppedInBackground = false;
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(durationMs);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Set before pausing so a READY arriving while stopped also pauses.
        stoppedInBackground = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending runs are removed before release, and the field is then nulled so any run that
        // still fires finds no player.
        hideHandler.removeCallbacks(hideRunnable);
        progressHandler.removeCallbacks(progressRunnable);
        releasePlayer();
        player = null;
        super.onDestroy();
    }

    public void enterFullscreen() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), mainContainer);
        // Content draws under the system bars, which are hidden; a swipe brings them back
        // temporarily.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    public void exitFullscreen() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), mainContainer);
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
    }

    private Toolbar toolbar;
    /**
     * Intent extra keys; VideoPlayerLauncher sets the title and one of the URI and URL keys.
     */
    public static final String VIDEO_URI_EXTRA = "EXTRA_VIDEO_URI";
    public static final String VIDEO_URL_EXTRA = "EXTRA_VIDEO_URL";
    public static final String VIDEO_TITLE_EXTRA = "EXTRA_VIDEO_TITLE";
}
