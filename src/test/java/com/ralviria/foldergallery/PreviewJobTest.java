/*
 * Robolectric tests with native graphics check the preview screen and its song picker. Before each
 * test three 60 x 40 photos in solid red, green and blue are selected, and every MediaPlayer
 * shadow created is recorded; afterwards the shared MyApplication selection, themes and rendering
 * flag are reset. Frames come from ImageCreatorService, which runRenderServices starts by hand for
 * each pending start intent, polling MyApplication.isRendering until the render ends. The tests
 * show that theme, frame, time per photo and a trimmed song shape the preview, that a theme picked
 * mid-render is applied only once the frames are done, and that the song screen with no audio
 * returns nothing.
 */
package com.ralviria.foldergallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.movienaker.movie.themes.Theme;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.PreviewActivity;
import com.ralviria.foldergallery.activity.SongEditActivity;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.service.ImageCreatorService;
import com.ralviria.foldergallery.view.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewJobTest {

    /**
     * Photo colours in selection order: the first photo is red, the second green.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void selectPhotos() throws IOException {
        TestPhotos.selectSolidPhotos(60, 40, COLOURS);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void clear() {
        // MyApplication state outlives a test; resetting it makes the next test start with Shine
        // and no render in flight.
        MyApplication.getInstance().resetSelection();
        MyApplication.getInstance().currentTheme = Theme.Shine;
        MyApplication.getInstance().selectedTheme = Theme.Shine;
        MyApplication.isRendering = false;
    }

    /** Runs the ImageCreatorService starts that are pending, each to its end. */
    private void runRenderServices() throws InterruptedException {
        Intent start;
        // A start queued while one render ran is also taken by this loop and run in turn.
        while ((start = shadowOf(context).getNextStartedService()) != null) {
            assertEquals(ImageCreatorService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(ImageCreatorService.class, start).create().startCommand(0, 1);
            assertTrue(MyApplication.isRendering);
            // Polls at most 500 times with 20 ms sleeps, about 10 s, before the assertion below
            // fails.
            for (int i = 0; i < 500 && MyApplication.isRendering; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(MyApplication.isRendering);
        }
    }

    /**
     * Scrolling and idling bind the row so its holder exists before its item view is returned.
     */
    private static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Samples the shown bitmap at column x on its middle row.
     */
    private static int pixel(ImageView view, int x) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(x, shown.getHeight() / 2);
    }

    /**
     * Each channel may differ by less than 40; a pixel of (230, 20, 10) looks like red (255, 0,
     * 0), since 25, 20 and 10 are all under 40.
     */
    private static boolean looksLike(int colour, int pixel) {
        return Math.abs(Color.red(colour) - Color.red(pixel)) < 40
                && Math.abs(Color.green(colour) - Color.green(pixel)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(pixel)) < 40;
    }

    /**
     * Writes 8 kHz mono 8-bit PCM: byte rate equals the sample rate and block align is 1, so 10 s
     * is 80000 data bytes and a RIFF size of 80036; 128 is the silent midpoint of unsigned 8-bit
     * samples.
     */
    private File writeSilentWav(int seconds) throws IOException {
        int rate = 8000;
        int size = rate * seconds;
        File file = new File(context.getCacheDir(), "song.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                    .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
            out.write(header.array());
            byte[] silence = new byte[size];
            java.util.Arrays.fill(silence, (byte) 128);
            out.write(silence);
        }
        return file;
    }

    @Test
    public void themeFrameTimeAndMusicShapeThePreview() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        runRenderServices();
        MyApplication app = MyApplication.getInstance();
        // Three photos give two transitions, red to green and green to blue, each
        // FRAMES_PER_TRANSITION frames; 00:06 matches 2 s per photo.
        assertEquals(2 * ImageCreatorService.FRAMES_PER_TRANSITION, app.renderedFrames.size());
        TextView endTime = preview.findViewById(R.id.tvEndTime);
        assertEquals("00:06", endTime.getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.flLoader).getVisibility());

        // Theme: Slide pushes the red photo out to the left as the green one comes in.
        item(preview, R.id.rv_themes, Theme.Slide.ordinal()).findViewById(R.id.clickableView).performClick();
        // The loader shows while the new theme renders and hides once runRenderServices ends.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.flLoader).getVisibility());
        runRenderServices();
        assertEquals(Theme.Slide, app.currentTheme);
        assertEquals(View.GONE, preview.findViewById(R.id.flLoader).getVisibility());
        ImageView shown = preview.findViewById(R.id.previewImageView1);
        // Before play, the middle column is red; 1540 ms into play, the left side is still red and
        // the right side already green.
        assertTrue(looksLike(Color.RED, pixel(shown, 240)));
        preview.findViewById(R.id.video_clicker).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1540));
        assertTrue(looksLike(Color.RED, pixel(shown, 40)));
        assertTrue(looksLike(Color.GREEN, pixel(shown, 440)));
        preview.findViewById(R.id.video_clicker).performClick();

        // Frame: drawn over the preview.
        item(preview, R.id.rvFrame, 1).findViewById(R.id.ivThumb).performClick();
        assertEquals(R.drawable.f1, preview.getCurrentFrame());
        assertNotNull(((ImageView) preview.findViewById(R.id.ivFrame)).getDrawable());

        // Time: 3 s per photo makes 9 s for three photos.
        item(preview, R.id.rv_time, 2).performClick();
        assertEquals("00:09", endTime.getText().toString());
        assertEquals(9000, ((SeekBar) preview.findViewById(R.id.sbPlayTime)).getMax());

        // Music: a 10 s song of the device, cut to 2.5-10 s.
        File song = writeSilentWav(10);
        // The shadow player needs media info for the path: 10000 ms long with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The media store row is what lists the song on the song screen.
        TestPhotos.setUpMediaStore();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATE_MODIFIED, 1L);
        row.put(MediaStore.Audio.Media.TITLE, "Quiet song");
        row.put(MediaStore.Audio.Media.ARTIST, "Tester");
        row.put(MediaStore.Audio.Media.DATA, song.getPath());
        row.put(MediaStore.Audio.Media.DURATION, 10000L);
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);

        preview.findViewById(R.id.iv_edit_music).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        SongEditActivity songs = Robolectric.buildActivity(SongEditActivity.class, pick).setup().get();
        item(songs, R.id.rvMusicList, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Quiet song", ((TextView) songs.findViewById(R.id.tv_name_song)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        ((RangeSeekBar) songs.findViewById(R.id.rangeSeekbar)).setProgress(25f);
        assertEquals("00:02 - 00:10", ((TextView) songs.findViewById(R.id.tv_time_stamp)).getText().toString());
        songs.findViewById(R.id.tv_add_music).performClick();
        assertTrue(songs.isFinishing());
        Intent result = shadowOf(songs).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        MusicData chosen = result.getParcelableExtra(SongEditActivity.EXTRA_MUSIC);
        assertEquals(song.getPath(), chosen.getPath());
        assertEquals(2500L, result.getLongExtra(SongEditActivity.EXTRA_START_TIME, 0));
        assertEquals(10000L, result.getLongExtra(SongEditActivity.EXTRA_END_TIME, 0));

        // Delivering the result makes the preview set up its music player, the newest recorded
        // shadow.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer music = players.get(players.size() - 1);
        preview.findViewById(R.id.video_clicker).performClick();
        // After 1200 ms of play the song sits inside the 2500-10000 ms cut and the clock shows
        // 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        int at = music.getCurrentPositionRaw();
        assertTrue("music at " + at, at >= 2500 && at < 10000);
        assertEquals("00:01", ((TextView) preview.findViewById(R.id.tvTime)).getText().toString());
        preview.findViewById(R.id.ivPlayPause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
    }

    @Test
    public void aThemePickedWhileRenderingIsAppliedWhenTheFramesAreDone() throws Exception {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // The Zoom row is fetched before the first render starts, so its click happens while
        // isRendering is true.
        View zoom = item(preview, R.id.rv_themes, Theme.Zoom.ordinal()).findViewById(R.id.clickableView);
        Intent first = shadowOf(context).getNextStartedService();
        Robolectric.buildService(ImageCreatorService.class, first).create().startCommand(0, 1);
        assertTrue(MyApplication.isRendering);

        zoom.performClick();
        // A pick mid-render queues no service and leaves the theme unchanged; peek leaves the
        // queue as it is.
        assertNull(shadowOf(context).peekNextStartedService());
        assertEquals(Theme.Shine, MyApplication.getInstance().currentTheme);

        for (int i = 0; i < 500 && MyApplication.isRendering; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Theme.Zoom, MyApplication.getInstance().currentTheme);
        Intent next = shadowOf(context).peekNextStartedService();
        // Once the render ends, Zoom becomes current and a new start carries it as
        // EXTRA_SELECTED_THEME.
        assertEquals("Zoom", next.getStringExtra(ImageCreatorService.EXTRA_SELECTED_THEME));
    }

    @Test
    public void withNoAudioTheSongScreenSaysSo() {
        // No media store rows are set up here, so the screen shows tv_no_audio and add music
        // neither finishes nor sets a result.
        SongEditActivity songs = Robolectric.buildActivity(SongEditActivity.class).setup().get();
        assertTrue(songs.findViewById(R.id.tv_no_audio).isShown());
        songs.findViewById(R.id.tv_add_music).performClick();
        assertFalse(songs.isFinishing());
        assertNull(shadowOf(songs).getResultIntent());
    }
}
