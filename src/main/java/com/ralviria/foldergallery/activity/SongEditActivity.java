/*
 * Lets the user pick a song and a part of it. Tapping a list item calls select(), which loads the
 * song into AudioPlayer and then starts play(). play() runs a 100 ms ticker that seeks back to
 * startTime whenever the position reaches endTime. The range bar feeds onRangeChosen(), which
 * turns its values into startTime and endTime. selected is -1 until a song is tapped, and until
 * then play, range changes and the return do nothing.
 */
package com.ralviria.foldergallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.elmerio.custom.rangeseekbar.RangeChangedListener;
import com.elmerio.custom.rangeseekbar.RangeSeekBar2;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.adapters.MusicAdapter;
import com.ralviria.foldergallery.adapters.MusicItemListener;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.util.AudioPlayer;
import com.ralviria.foldergallery.util.MediaClip;
import com.ralviria.foldergallery.util.MediaUtils;
import com.ralviria.foldergallery.util.VideoUtils2;

import java.util.ArrayList;

import app.binding.AddMusicBinding;

/**
 * Lists the device's audio; a tapped song plays, the range bar chooses the part of it (looped
 * while it plays), and "add music" returns RESULT_OK with the song (EXTRA_MUSIC, a MusicData) and
 * the part's start and end in milliseconds (EXTRA_START_TIME, EXTRA_END_TIME).
 */
public class SongEditActivity extends BaseActivity implements MusicItemListener {
    public static final String EXTRA_MUSIC = "extra_music";
    public static final String EXTRA_START_TIME = "extra_start_time";
    public static final String EXTRA_END_TIME = "extra_end_time";
    /**
     * The loop point is checked ten times a second.
     */
    private static final long TICK_MS = 100;

    private AddMusicBinding binding;
    private ArrayList<MusicData> musicList;
    private AudioPlayer audioPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    /**
     * Index in musicList of the chosen song, -1 before any is chosen.
     */
    private int selected = -1;
    /**
     * Chosen part in milliseconds of the song; only onRangeChosen sets these two.
     */
    private long startTime;
    private long endTime;
    private boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        audioPlayer = new AudioPlayer(this);

        musicList = MediaUtils.getMusicList(this);
        binding.musicList.setAdapter(new MusicAdapter(this, musicList, this));
        boolean empty = musicList.isEmpty();
        // With no audio found, a message takes the list's place.
        binding.noAudioText.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.musicList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The player shows once a song is chosen.
        binding.contentLayout.setVisibility(View.GONE);

        binding.rangeSeekBar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar2 view, float leftValue, float rightValue, boolean isFromUser) {
                onRangeChosen(leftValue, rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar2 view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar2 view, boolean isLeft) {
            }
        });
        binding.playButton.setOnClickListener(v -> {
            if (playing) {
                pause();
            } else {
                play();
            }
        });
        binding.previousButton.setOnClickListener(v -> {
            // Previous and next stay within the list; at either end they do nothing.
            if (selected > 0) {
                select(selected - 1);
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            if (selected >= 0 && selected + 1 < musicList.size()) {
                select(selected + 1);
            }
        });
        binding.addMusicText.setOnClickListener(v -> returnChoice());
    }

    @Override
    public void onMusicItemClicked(int position, MusicData musicData) {
        select(position);
    }

    private void select(int position) {
        // Stops the ticker and the old song before the new one is loaded.
        pause();
        selected = position;
        MusicData song = musicList.get(position);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.songNameText.setText(song.getTitle());
        audioPlayer.playClip(new MediaClip(song.getTitle(), song.getPath(), song.getDuration()));
        // The part starts at the song's start; the bar's right end stays where it was.
        binding.rangeSeekBar.setProgress(binding.rangeSeekBar.getMinProgress());
        // Plays once the player reports it is prepared.
        handler.post(this::play);
    }

    /**
     * The bar's values are a share of the song between its minimum and maximum.
     */
    private void onRangeChosen(float left, float right) {
        if (selected < 0) {
            return;
        }
        long duration = musicList.get(selected).getDuration();
        float min = binding.rangeSeekBar.getMinProgress();
        float span = binding.rangeSeekBar.getMaxProgress() - min;
        // Bar values are scaled to the song's length: on a bar of 0 to 100 and a 200000 ms song,
        // left 25 and right 75 give 50000 and 150000.
        startTime = (long) (duration * (left - min) / span);
        endTime = (long) (duration * (right - min) / span);
        binding.timeStampText.setText(VideoUtils2.formatDuration(startTime) + " - "
                + VideoUtils2.formatDuration(endTime));
        // Playback jumps to the new start at once.
        audioPlayer.seekBy(startTime);
    }

    private void play() {
        if (selected < 0) {
            return;
        }
        playing = true;
        audioPlayer.resume();
        binding.playButton.setImageResource(R.drawable.ic_pause);
        // Removing first keeps a single tick chain.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    private void pause() {
        playing = false;
        audioPlayer.pause();
        binding.playButton.setImageResource(R.drawable.ic_play);
        handler.removeCallbacks(ticker);
    }

    private void tick() {
        if (audioPlayer.getCurrentPosition() >= endTime) {
            // The chosen part loops.
            audioPlayer.seekBy(startTime);
            // Resumed after the seek so the loop goes on playing.
            audioPlayer.resume();
        }
        // Reposts itself while playing; pause() removes it.
        handler.postDelayed(ticker, TICK_MS);
    }

    private void returnChoice() {
        if (selected < 0) {
            return;
        }
        Intent data = new Intent();
        // PreviewActivity reads these three extras in onMusicPicked.
        data.putExtra(EXTRA_MUSIC, musicList.get(selected));
        data.putExtra(EXTRA_START_TIME, startTime);
        data.putExtra(EXTRA_END_TIME, endTime);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops the music and the ticker.
        pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        // The ticker is removed first, so no tick reaches the released player.
        audioPlayer.release();
        super.onDestroy();
    }
}
