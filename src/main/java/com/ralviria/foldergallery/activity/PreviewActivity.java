/*
 * Plays a slideshow preview on a 40 ms main-thread ticker. play() starts a chain of tick() posts
 * that advance positionMs by the real time that has passed. Every change of position, theme,
 * interval or rendered frames ends in showPosition(), which picks the photo or rendered transition
 * frame for positionMs and remembers the shown one in shownKey. ImageCreatorService fills
 * app.renderedFrames and signals by broadcast, and the picker fragments call the public methods to
 * change theme, frame, interval or music. Save hands slotMs, the frame, the music range and the
 * length to ProgressActivity as extras.
 */
package com.ralviria.foldergallery.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.fragment.AddImageFragment;
import com.ralviria.foldergallery.fragment.FrameFragment;
import com.ralviria.foldergallery.fragment.ThemeFragment;
import com.ralviria.foldergallery.fragment.TimeFragment;
import com.ralviria.foldergallery.service.CreateVideoService;
import com.ralviria.foldergallery.service.ImageCreatorService;
import com.ralviria.foldergallery.util.AudioPlayer;
import com.ralviria.foldergallery.util.MediaClip;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.PowerMenuFactory;
import com.ralviria.foldergallery.util.VideoSize2;
import com.ralviria.foldergallery.util.VideoUtils2;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.OnMenuItemClickListener;

import java.io.File;

import app.binding.DialogSaveFileBinding;
import app.binding.PreviewBinding;

/**
 * Previews the slideshow of the selected photos: each photo stays timeInterval seconds, the last
 * ImageCreatorService.transitionMs of its time shows the theme's rendered transition into the next
 * one (while the frames are not ready, the photo itself), the chosen frame is drawn over it and the
 * chosen music plays over its chosen range, looping. The tabs host the theme, frame, time and edit pickers.
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Delay between ticks; the clock does not rely on it, since tick() adds the measured elapsed
     * time instead.
     */
    private static final long TICK_MS = 40;

    /**
     * Both start at the ordinal of app.selectedTheme in onCreate.
     */
    public int selectedThemeIndex;
    public int themePosition;
    /**
     * Position of the chosen frame in the frame picker, stored together with currentFrame by
     * setFrame.
     */
    public int framePosition = 0;
    /** Seconds per photo. */
    public float timeInterval = 2f;

    private PreviewBinding binding;
    private MyApplication app;
    /**
     * Main-looper handler, so tick() and the views it updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    /**
     * Drawable id of the frame laid over the picture, -1 for none; it goes to the export as
     * EXTRA_FRAME_RES.
     */
    private int currentFrame = -1;
    /**
     * Playback position in milliseconds, from 0 up to getDurationMs(); the seek bar, the ticker
     * and syncMusic all read or write it.
     */
    private long positionMs = 0;
    /**
     * Uptime of the last tick; play() sets it, so time spent paused is never added.
     */
    private long lastTickAt;
    private boolean playing = false;
    /**
     * Key of the picture on screen: "photo N" for a plain photo or the frame file's path; null
     * makes the next showPosition draw again.
     */
    private String shownKey;
    /** Milliseconds per photo, from timeInterval. */
    private long slotMs = Math.round(timeInterval * 1000);

    private AudioPlayer audioPlayer;
    private MusicData music;
    /**
     * Chosen part of the song in milliseconds; musicEnd falls back to the whole song's length when
     * the editor returns no end.
     */
    private long musicStart;
    private long musicEnd;
    /**
     * Set back to 720p each time the save dialog opens; the dialog's menu changes it.
     */
    private int exportResolution = VideoSize2.RESOLUTION_720P;
    private CustomPowerMenu resolutionMenu;

    private final ActivityResultLauncher<Intent> musicLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onMusicPicked);

    /**
     * On each ACTION_CHANGE_THEME broadcast, clearing shownKey makes showPosition redraw even when
     * the key for the current position has not changed.
     */
    private final BroadcastReceiver framesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            shownKey = null;
            showPosition();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        app = MyApplication.getInstance();
        audioPlayer = new AudioPlayer(this);
        themePosition = app.selectedTheme.ordinal();
        selectedThemeIndex = themePosition;

        // With four tabs, a limit of 3 keeps every tab's fragment alive while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.toolbar.inflateMenu(R.menu.menu_preview);
        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.item_save) {
                showSaveDialog();
                return true;
            }
            return false;
        });
        binding.videoClicker.setOnClickListener(v -> togglePlay());
        binding.playPauseImage.setOnClickListener(v -> togglePlay());
        binding.playTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the position; the progress that showPosition sets
                // itself is ignored, so the two never feed each other.
                if (fromUser) {
                    positionMs = progress;
                    showPosition();
                    syncMusic();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Registered before the service is started, so the first broadcast it sends cannot be
        // missed.
        registerReceiver(framesReceiver, new IntentFilter(ImageCreatorService.ACTION_CHANGE_THEME));
        // The frames of an earlier preview belong to an earlier selection: render them anew.
        app.renderedFrames.clear();
        MediaUtils.scanLastRenderFolder(this);
        Intent render = new Intent(this, ImageCreatorService.class);
        render.putExtra(ImageCreatorService.EXTRA_SELECTED_THEME, app.currentTheme.toString());
        startService(render);
        // Shows position 0 at once, with the loader up while frames are still missing.
        showPosition();
    }

    /**
     * Whole slideshow length, slotMs per photo: 2000 ms × 5 photos = 10000 ms; 0 when no photo is
     * selected.
     */
    private long getDurationMs() {
        return slotMs * app.getSelectedImages().size();
    }

    private void togglePlay() {
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    private void play() {
        // With no photos the length is 0 and there is nothing to play.
        if (getDurationMs() <= 0) {
            return;
        }
        playing = true;
        lastTickAt = SystemClock.uptimeMillis();
        binding.playPauseImage.setImageResource(R.drawable.ic_pause);
        syncMusic();
        audioPlayer.resume();
        // Removing first keeps a single tick chain even if play() runs while a tick is already
        // posted.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(ticker);
        binding.playPauseImage.setImageResource(R.drawable.ic_play);
        audioPlayer.pause();
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        // Advancing by the measured time means a late tick does not slow the slideshow down.
        positionMs += now - lastTickAt;
        lastTickAt = now;
        if (positionMs >= getDurationMs()) {
            // The end: stop and rewind.
            pause();
            positionMs = 0;
            syncMusic();
            showPosition();
            return;
        }
        if (music != null && audioPlayer.getCurrentPosition() >= musicEnd) {
            // The music loops over its chosen range.
            audioPlayer.seekBy(0);
        }
        showPosition();
        // Each tick posts the next one; pause() breaks the chain by removing it.
        handler.postDelayed(ticker, TICK_MS);
    }

    private void syncMusic() {
        if (music != null && musicEnd > musicStart) {
            // Maps the slideshow position into the music range, wrapping around: with a 30000 ms
            // range, position 45000 seeks by 15000. The guard keeps the modulo off a zero or
            // negative range.
            audioPlayer.seekBy(positionMs % (musicEnd - musicStart));
        }
    }

    /**
     * Shows the picture, the seek bar, the time texts and the loader for positionMs.
     */
    private void showPosition() {
        long duration = getDurationMs();
        // The seek bar works in milliseconds, so its maximum is the whole length.
        binding.playTimeSeekBar.setMax((int) duration);
        binding.playTimeSeekBar.setProgress((int) positionMs);
        binding.timeText.setText(VideoUtils2.formatDuration(positionMs));
        binding.endTimeText.setText(VideoUtils2.formatDuration(duration));
        int count = app.getSelectedImages().size();
        // The loader stays up while rendering runs, or while more than one photo has no frame yet;
        // a single photo has no transition to wait for.
        boolean waiting = MyApplication.isRendering || (count > 1 && app.renderedFrames.isEmpty());
        binding.loaderLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // Without photos there is no picture to draw; the bar and the texts still show 0.
        if (count == 0) {
            return;
        }
        long slot = slotMs;
        // Photo under the position, clamped so that the end position stays on the last photo: 2000
        // ms slots, 3 photos, position 6000 gives min(2, 3) = 2.
        int index = (int) Math.min(count - 1, positionMs / slot);
        long within = positionMs - index * slot;
        long transition = ImageCreatorService.transitionMs(slot);
        int perPair = ImageCreatorService.FRAMES_PER_TRANSITION;
        String key = "photo " + index;
        String framePath = null;
        // A rendered frame is used only in the last transition milliseconds of a photo that has a
        // next one, and only once every frame of that pair exists, since pair i owns
        // renderedFrames from i*perPair to i*perPair+perPair-1.
        if (index < count - 1 && within >= slot - transition
                && app.renderedFrames.size() >= (index + 1) * perPair) {
            // Frame k follows the share of the transition gone by: 300 ms into a 500 ms transition
            // is three fifths, so k is 3/5 of perPair rounded down and capped at perPair - 1.
            int k = (int) Math.min(perPair - 1, (within - (slot - transition)) * perPair / transition);
            framePath = app.renderedFrames.get(index * perPair + k);
            key = framePath;
        }
        // Same picture as already shown: this skips decoding a bitmap on every 40 ms tick.
        if (key.equals(shownKey)) {
            return;
        }
        shownKey = key;
        Bitmap picture = framePath != null ? BitmapFactory.decodeFile(framePath)
                : ImageCreatorService.loadFitted(app.getSelectedImages().get(index).imagePath,
                ImageCreatorService.FRAME_SIZE);
        binding.previewImage.setImageBitmap(picture);
    }

    /**
     * Called before a theme is picked: the preview stops while the theme changes.
     */
    public void prepareThemeChange() {
        pause();
    }

    /**
     * Called once a new theme's frames are being made: the preview starts over.
     */
    public void refreshPreview() {
        pause();
        positionMs = 0;
        // Cleared so the picture is drawn again even if its key matches the one already shown.
        shownKey = null;
        syncMusic();
        showPosition();
    }

    /**
     * Called when timeInterval changed: the preview goes on from the start of the current photo.
     */
    public void updateSlideshow() {
        int count = app.getSelectedImages().size();
        // The index is taken with the old slotMs before it changes, and it stays 0 with no photos.
        // For example, an old slot of 2000 ms at position 4500 gives photo 2, and a new 3000 ms
        // slot moves the position to 6000.
        int index = count == 0 ? 0 : (int) Math.min(count - 1, positionMs / slotMs);
        slotMs = Math.round(timeInterval * 1000);
        positionMs = index * slotMs;
        shownKey = null;
        syncMusic();
        showPosition();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    /**
     * resId -1 takes the frame off.
     */
    public void setFrame(int resId, int position) {
        currentFrame = resId;
        framePosition = position;
        if (resId == -1) {
            binding.frameImage.setImageDrawable(null);
        } else {
            binding.frameImage.setImageResource(resId);
        }
    }

    /**
     * Back to the photo editor, which started this preview.
     */
    public void openImageEditor() {
        pause();
        finish();
    }

    public void openMusicEditor() {
        pause();
        // The result comes back through onMusicPicked.
        musicLauncher.launch(new Intent(this, SongEditActivity.class));
    }

    /**
     * The save dialog: a name and the resolution; Next makes the video on the progress screen.
     */
    private void showSaveDialog() {
        pause();
        DialogSaveFileBinding dialogBinding = DialogSaveFileBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        exportResolution = VideoSize2.RESOLUTION_720P;
        // The chosen item's text is cut at its first non-digit: "720p(HD)" gives 720 and
        // "1080(FHD)" gives 1080, which becomes exportResolution.
        resolutionMenu = PowerMenuFactory.createResolutionMenu(this, this,
                (OnMenuItemClickListener<String>) (position, item) -> {
                    // "1080(FHD)", "720p(HD)", "480p(SD)": the number in front.
                    exportResolution = Integer.parseInt(item.replaceAll("\\D.*", ""));
                    dialogBinding.tvShowResolution.setText(item);
                    resolutionMenu.dismiss();
                });
        dialogBinding.viewResolution.setOnClickListener(v -> resolutionMenu.showAsDropDown(v));
        dialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.tvNext.setOnClickListener(v -> {
            // Trimmed, so a name of only spaces counts as empty.
            String name = dialogBinding.edtRename.getText().toString().trim();
            // The checks run in order (empty, illegal character, existing file), and only a name
            // that passes all three closes the dialog and starts the export.
            File output = new File(MediaUtils.getSaveDirectory(), name + ".mp4");
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.please_input_name_video, Toast.LENGTH_SHORT).show();
            } else if (VideoUtils2.containsIllegalChar(name)) {
                Toast.makeText(this, R.string.name_file_can_not_contain_character, Toast.LENGTH_SHORT).show();
            } else if (output.exists()) {
                Toast.makeText(this, R.string.video_name_is_exist, Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                startExport(output);
            }
        });
        dialog.show();
    }

    private void startExport(File output) {
        Intent intent = new Intent(this, ProgressActivity.class);
        // ProgressActivity passes all these extras on to CreateVideoService as they are.
        intent.putExtra(CreateVideoService.EXTRA_OUTPUT_PATH, output.getPath());
        intent.putExtra(CreateVideoService.EXTRA_RESOLUTION, exportResolution);
        intent.putExtra(CreateVideoService.EXTRA_INTERVAL_MS, slotMs);
        intent.putExtra(CreateVideoService.EXTRA_FRAME_RES, currentFrame);
        // Without music, no music extras are put.
        if (music != null) {
            intent.putExtra(CreateVideoService.EXTRA_MUSIC_PATH, music.getPath());
            intent.putExtra(CreateVideoService.EXTRA_MUSIC_START, musicStart);
            intent.putExtra(CreateVideoService.EXTRA_MUSIC_END, musicEnd);
        }
        // ProgressActivity uses this length to turn ffmpeg's time into a percentage.
        intent.putExtra(VideoUtils2.EXTRA_VIDEO_DURATION, getDurationMs());
        startActivity(intent);
    }

    private void onMusicPicked(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled or empty result leaves the current music as it was.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        MusicData picked = data.getParcelableExtra(SongEditActivity.EXTRA_MUSIC);
        if (picked == null) {
            return;
        }
        music = picked;
        musicStart = data.getLongExtra(SongEditActivity.EXTRA_START_TIME, 0L);
        // An absent end means the whole song.
        musicEnd = data.getLongExtra(SongEditActivity.EXTRA_END_TIME, picked.getDuration());
        // Loads the chosen part into the player; syncMusic and tick later seek within it.
        audioPlayer.playClip(new MediaClip(picked.getTitle(), picked.getPath(), musicStart, musicEnd));
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops both the ticker and the music.
        pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        audioPlayer.release();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets destroy finish.
        try {
            unregisterReceiver(framesReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        private final int[] titles = {R.string.preview_tab_theme, R.string.preview_tab_frame,
                R.string.duration, R.string.preview_tab_edit};

        TabsAdapter(FragmentManager fm) {
            // Only the visible tab's fragment is resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions follow the titles array (theme, frame, time, edit), and the default branch
            // covers position 3.
            switch (position) {
                case 0:
                    return new ThemeFragment();
                case 1:
                    return new FrameFragment();
                case 2:
                    return new TimeFragment();
                default:
                    return new AddImageFragment();
            }
        }

        @Override
        public int getCount() {
            // The count comes from titles, so a new tab needs both an entry there and a case in
            // getItem.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
