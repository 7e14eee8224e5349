/*
 * Drives slideshow export end to end under Robolectric with native graphics. Setup selects three
 * solid-colour 300×200 photos, opens PreviewActivity, and runs the ImageCreatorService that it
 * started until MyApplication.isRendering turns false. Each test then names the video through
 * save, opens ProgressActivity and runs CreateVideoService through startProgress, and pumps the
 * main looper with idleUntil until the progress screen finishes. The tests check the finished mp4
 * with probe, a cancel, and a refusal when space is short. Application selection, registered
 * StatFs stats and the Rx io handler are shared static state, so they are reset after each test.
 */
package com.ralviria.foldergallery.activity;

import static com.ralviria.foldergallery.TestHelpers.findList;
import static com.ralviria.foldergallery.TestHelpers.layOut;
import static com.ralviria.foldergallery.TestHelpers.probe;
import static com.ralviria.foldergallery.TestHelpers.resetPreferenceHelper;
import static com.ralviria.foldergallery.TestHelpers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.data.MusicData;
import com.ralviria.foldergallery.service.CreateVideoService;
import com.ralviria.foldergallery.service.ImageCreatorService;
import com.ralviria.foldergallery.util.MediaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowExportTest {
    /**
     * One colour per selected photo. The length check later expects 3 × 2.0 seconds, one 2.0 s
     * step for each of these three.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set in setup and used by save and startProgress to read what the preview started.
     */
    private PreviewActivity preview;

    @Before
    public void openPreview() throws Exception {
        // The studio's list query runs on the io scheduler; here it runs on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        resetPreferenceHelper();
        // Grants both the newer video-read permission and the older storage one, so either check
        // passes.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        TestPhotos.selectSolidPhotos(300, 200, COLOURS);
        // 400 MB free in the save folder.
        ShadowStatFs.registerStats(MediaUtils.getSaveDirectory(), 100000, 100000, 100000);
        // Setting up the preview starts the frame rendering service, but Robolectric only records
        // started services. The next two lines take that intent and run the service by hand.
        preview = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        Intent render = shadowOf(context).getNextStartedService();
        Robolectric.buildService(ImageCreatorService.class, render).create().startCommand(0, 1);
        // Blocks until rendering ends, so every test saves only after the frames exist.
        idleUntil(() -> !MyApplication.isRendering);
    }

    @After
    public void clear() {
        // The photo selection lives in the application singleton and would otherwise carry into
        // the next test.
        MyApplication.getInstance().resetSelection();
        // Drops the registered free-space stats, including the tiny ones from the low-space test.
        ShadowStatFs.reset();
        RxJavaPlugins.reset();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Allows up to 3000 rounds of a 20 ms sleep plus a main-looper idle, about 60 seconds in
        // total, so results posted from the service threads get to run.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check makes a timeout fail the test instead of letting it go on with
        // unfinished work.
        assertTrue(done.getAsBoolean());
    }

    /** Save in the toolbar, then the dialog's name and Next. */
    private Dialog save(String name) {
        ((Toolbar) preview.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_save, 0);
        // The save action opens its dialog synchronously, so the latest dialog is the save dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edtRename)).setText(name);
        // Next checks the name first. A refused name leaves the dialog showing and posts a toast,
        // and starts nothing.
        dialog.findViewById(R.id.tv_next).performClick();
        return dialog;
    }

    /** The progress screen the preview opened, with the service it started. */
    private ProgressActivity startProgress() {
        // Fails here if the name was refused, because then no activity was started.
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), intent.getComponent().getClassName());
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), start.getComponent().getClassName());
        // Robolectric records the service start, so the test runs the service itself, as setup
        // does for rendering.
        Robolectric.buildService(CreateVideoService.class, start).create().startCommand(0, 1);
        return progress;
    }

    private File writeTone(int seconds) throws Exception {
        File song = new File(context.getCacheDir(), "song.m4a");
        // Needs ffmpeg on the machine. It writes a 440 Hz sine tone that lasts the given number of
        // seconds into the cache folder.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                song.getPath());
        return song;
    }

    @Test
    public void savesTheSlideshowAsAnMp4InTheSaveFolder() throws Exception {
        // A song cut to 1-4 s, chosen on the song screen.
        File song = writeTone(5);
        // The shadow media player only prepares paths it has info for. This registers a duration
        // of 5000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        preview.findViewById(R.id.iv_edit_music).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
        // This is the result that the song screen returns: the 5000 ms tone cut from 1000 ms to
        // 4000 ms.
        Intent picked = new Intent()
                .putExtra(SongEditActivity.EXTRA_MUSIC, new MusicData(1, "Tone", "Tester", song.getPath(), 5000))
                .putExtra(SongEditActivity.EXTRA_START_TIME, 1000L)
                .putExtra(SongEditActivity.EXTRA_END_TIME, 4000L);
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, picked);
        // Removes the activity started after the song result, so the later peek sees only what a
        // save would start.
        shadowOf(preview).getNextStartedActivity();

        // An empty name or one with illegal characters is refused.
        Dialog dialog = save("  ");
        // A name of blanks only is refused with the input-name toast.
        assertEquals(context.getString(R.string.please_input_name_video), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtRename)).setText("trip.mp4");
        dialog.findViewById(R.id.tv_next).performClick();
        // trip.mp4 is refused with the illegal-character toast, and the next lines show the dialog
        // stays open with no screen started.
        assertEquals(context.getString(R.string.name_file_can_not_contain_character), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(preview).peekNextStartedActivity());

        // The lowest resolution from the menu, then a good name.
        dialog.findViewById(R.id.view_resolution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The resolution list opens as a new window, so the last window view holds its ListView.
        ListView items = findList(windows.get(windows.size() - 1));
        int sd = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The item is found by its text, not by a fixed position.
            if ("480p(SD)".equals(items.getAdapter().getItem(i))) sd = i;
        }
        items.performItemClick(null, sd, sd);
        assertEquals("480p(SD)", ((TextView) dialog.findViewById(R.id.tv_show_resolution)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtRename)).setText("Trip");
        dialog.findViewById(R.id.tv_next).performClick();
        assertFalse(dialog.isShowing());

        ProgressActivity progress = startProgress();
        idleUntil(progress::isFinishing);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tvProgress)).getText().toString());

        File video = new File(MediaUtils.getSaveDirectory(), "Trip.mp4");
        assertTrue(video.isFile());
        // 480p(SD) gives a 480×480 frame even though the photos are 300×200.
        assertEquals("480,480", probe(video, "v:0", "stream=width,height"));
        double seconds = Double.parseDouble(probe(video, "v:0", "format=duration"));
        // The length is 3 × 2.0 = 6.0 s, with a 0.3 s tolerance.
        assertEquals(3 * 2.0, seconds, 0.3);
        // The chosen song gives the file an audio stream.
        assertEquals("audio", probe(video, "a:0", "stream=codec_type"));
        // The temporary image folder must be emptied once the export is done.
        assertEquals(0, MediaUtils.getTempImageDirectory(context).list().length);

        // The system's scanner puts the scanned video into MediaStore; the studio lists it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
        // The scanner shadow only records paths, so the test installs the media provider and
        // inserts the row a real scan would add.
        SavedVideos store = SavedVideos.install();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.VideoColumns.DATA, video.getPath());
        // Converts the probed seconds to milliseconds, for example 6.0 s to 6000.
        row.put(MediaStore.Video.VideoColumns.DURATION, (long) (seconds * 1000));
        row.put(MediaStore.Video.VideoColumns.TITLE, "Trip");
        row.put(MediaStore.MediaColumns.SIZE, video.length());
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // When the progress screen finishes, it opens the studio with EXTRA_FROM_VIDEO.
        Intent opened = shadowOf(progress).getNextStartedActivity();
        assertEquals(StudioActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra(StudioActivity.EXTRA_FROM_VIDEO));
        StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StudioTest.assertRowOnScreen(studio, 0);
        RecyclerView list = studio.findViewById(R.id.rvVideoAlbum);
        // Gives the list a size so that its rows are bound and view holders exist.
        layOut(list, 1080, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name_song);
        // The studio shows the title with its .mp4 extension.
        assertEquals("Trip.mp4", title.getText().toString());
    }

    @Test
    public void cancelStopsTheWorkAndLeavesNoFile() throws Exception {
        save("Stopped");
        ProgressActivity progress = startProgress();
        // Cancel only asks first. The work stops after OK in that dialog.
        progress.findViewById(R.id.iv_cancel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_ok).performClick();
        idleUntil(progress::isFinishing);
        // A cancelled export opens no studio.
        assertNull(shadowOf(progress).getNextStartedActivity());
        assertFalse(new File(MediaUtils.getSaveDirectory(), "Stopped.mp4").exists());
        // The cancel also clears the temporary frames.
        assertEquals(0, MediaUtils.getTempImageDirectory(context).list().length);
    }

    @Test
    public void tooLittleSpaceIsSaidAndNothingIsMade() throws Exception {
        // Registers 100 blocks with 10 free. At the 4 KB blocks that setup's 400 MB implies, this
        // is about 40 KB.
        ShadowStatFs.registerStats(MediaUtils.getSaveDirectory(), 100, 10, 10);
        save("Big");
        ProgressActivity progress = startProgress();
        idleUntil(progress::isFinishing);
        // The service reports the space problem with a toast and writes no file.
        assertEquals(context.getString(R.string.not_enough_space), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(MediaUtils.getSaveDirectory(), "Big.mp4").exists());
    }
}
