/*
 * setUp makes a real two-second mp4 with ffmpeg in a temporary Movies folder and tells
 * Robolectric's metadata retriever that it has audio. It also registers a fake MediaStore provider
 * and grants the media read permissions. The static fields video and deviceHasVideo are how the
 * test steers the provider, which Robolectric instantiates itself. The gallery fills
 * asynchronously, so the tests poll by sleeping and idling the looper, and they sleep 350 ms of
 * real time before clicks to get past the app's click guards. clickRow and page bring list rows
 * and pager pages into being by laying them out before they are used.
 */
package com.elmerio;

import static com.ralviria.foldergallery.TestHelpers.idle;
import static com.ralviria.foldergallery.TestHelpers.layOut;
import static com.ralviria.foldergallery.TestHelpers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.gpuv.player.VideoRatio;
import com.elmerio.activity.EditVideoActivity;
import com.elmerio.fragment.ExportVideoFragment;
import com.elmerio.fragment.ProjectEditVideoFragment;
import com.elmerio.loader.MediaDataCache;
import com.elmerio.model.AudioModel;
import com.elmerio.model.BackgroundModel;
import com.elmerio.model.ExportAttrib;
import com.elmerio.model.ExportData;
import com.google.android.exoplayer2.ExoPlayer;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.MainActivity;
import com.ralviria.foldergallery.activity.SongEditActivity;
import com.ralviria.foldergallery.data.MusicData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import effect.AudioRepository;

/**
 * Edit a video: the main screen's button opens the gallery of the device's videos (a short mp4
 * made with ffmpeg, listed by a MediaStore of one row), the video opens in the editor, and a
 * ratio, a background, an effect and a song with a volume mix reach the export. A device
 * without videos gets the "no video" text.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVideoTest {
    /**
     * The folder is created fresh for each test and deleted after it, together with the generated
     * clip.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * These fields are static because the provider is created by Robolectric, not by the test, so
     * static state is the only state it can see; query reads them at the moment each query is
     * made.
     */
    private static File video;
    private static boolean deviceHasVideo;

    /** The device's MediaStore: one video row, without a title, for the file made in setUp. */
    public static class OneVideoMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor always has the caller's projection. Any URI other than the external video
            // table, or a device set to have no video, gets it with zero rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!deviceHasVideo || !uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Video.Media.DATA: row[i] = video.getAbsolutePath(); break;
                    case MediaStore.Video.Media._ID: row[i] = 7L; break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[i] = video.getName(); break;
                    // With no title in the row, the mix page later shows the display name clip.mp4
                    // instead, which the test checks.
                    case MediaStore.Video.Media.TITLE: row[i] = null; break;
                    // 2000 ms matches the -t 2 cut of the generated clip.
                    case MediaStore.Video.Media.DURATION: row[i] = 2000L; break;
                    case MediaStore.Video.Media.SIZE: row[i] = video.length(); break;
                    case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: row[i] = "Movies"; break;
                    // Any column not listed reads as 1, so numeric reads of other columns get a
                    // value rather than null.
                    default: row[i] = 1L;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        File movies = tmp.newFolder("Movies");
        video = new File(movies, "clip.mp4");
        // The video input is the lavfi test pattern at 160x120 and 10 fps, the audio a 440 Hz
        // sine; -t 2 cuts the output at 2 s, -shortest ends it with the shorter stream, and -y
        // overwrites.
        run("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", "2", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getAbsolutePath());
        // Robolectric's retriever decodes nothing, so it reports HAS_AUDIO as "yes" for this path
        // only because the metadata is registered here.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        // Registering under MediaStore's authority routes the app's resolver queries for video
        // URIs to OneVideoMediaStore.
        Robolectric.setupContentProvider(OneVideoMediaStore.class, MediaStore.AUTHORITY);
        deviceHasVideo = true;
        MediaDataCache.getInstance().setLoading(true);
        // Both the older storage permission and the newer per-media ones are granted, so the
        // permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO");
    }

    /** Waits past the editor's rapid-click guard, then clicks row position of the list. */
    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        Thread.sleep(350);
        // Scrolling and then laying the list out at 1080x400 binds the row;
        // findViewHolderForAdapterPosition returns null for unbound rows, which the assert
        // catches.
        list.scrollToPosition(position);
        layOut(list, 1080, 400);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        // The click's posted work, such as fragment changes or selection updates, runs here.
        idle();
    }

    /** The editor's control page at position; the pager is laid out so its pages exist. */
    private static View page(Fragment editor, int position) {
        View pager = editor.requireView().findViewById(R.id.view_pager_control);
        // The pager has to be laid out before its page fragments exist in the editor's child
        // fragment manager.
        layOut(pager, 1080, 400);
        idle();
        Fragment page = editor.getChildFragmentManager().findFragmentByTag("f" + position);
        assertNotNull(page);
        return page.requireView();
    }

    @Test
    public void galleryWithoutVideosSaysSo() throws Exception {
        // The provider now returns an empty cursor for every query.
        deviceHasVideo = false;
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)).setup().get();
        View noVideo = activity.findViewById(R.id.tv_no_video);
        // Polls up to 100 rounds of a 50 ms sleep plus a looper drain, about 5 s, for the
        // empty-gallery text to appear.
        for (int i = 0; i < 100 && noVideo.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, noVideo.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_files_in_folder)).getAdapter().getItemCount());
    }

    @Test
    public void galleryOpensTheVideoAndTheChoicesReachTheExport() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_edit_video).performClick();
        // Robolectric records the started intent instead of launching it, so the editor is built
        // from that recorded intent.
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());

        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, edit).setup().get();
        RecyclerView gallery = activity.findViewById(R.id.rcv_files_in_folder);
        // Waits, with the same 5 s bound, until the adapter exists and holds the provider's row.
        for (int i = 0; i < 100 && (gallery.getAdapter() == null || gallery.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, gallery.getAdapter().getItemCount());
        clickRow(gallery, 0);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(shown instanceof ProjectEditVideoFragment);
        ProjectEditVideoFragment editor = (ProjectEditVideoFragment) shown;
        // 300 ms of looper time lets the editor set up its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The player is a private field, read by reflection, to check that the loaded media item
        // is the file URI of the provider row's DATA path.
        Field playerField = ProjectEditVideoFragment.class.getDeclaredField("exoPlayer");
        playerField.setAccessible(true);
        ExoPlayer player = (ExoPlayer) playerField.get(editor);
        assertEquals(Uri.fromFile(video), player.getCurrentMediaItem().localConfiguration.uri);

        RecyclerView tools = editor.requireView().findViewById(R.id.rv_control);
        // The tool and option picks below lead to the export values checked at the end: ratio
        // 16:9, a colour background of #FFC107 and the RAIN effect.
        clickRow(tools, 2);
        clickRow(page(editor, 2).findViewById(R.id.rv_transition), 1);
        clickRow(tools, 3);
        RecyclerView backgrounds = page(editor, 3).findViewById(R.id.rv_background);
        clickRow(backgrounds, 2);
        // Drawing the background list into an offscreen canvas runs its item drawing after the
        // selection; no pixels are checked.
        backgrounds.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)));
        clickRow(tools, 0);
        clickRow(page(editor, 0).findViewById(R.id.rv_transition), 2);

        clickRow(tools, 4);
        View mix = page(editor, 4);
        // The title falls back to the file name because the provider row has a null TITLE.
        assertEquals(video.getName(), ((TextView) mix.findViewById(R.id.tv_title)).getText().toString());
        mix.findViewById(R.id.iv_change_music).performClick();
        idle();
        // The "change music" click starts SongEditActivity for a result; the test takes that
        // recorded request and answers it itself.
        ShadowActivity.IntentForResult songPick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SongEditActivity.class.getName(), songPick.intent.getComponent().getClassName());
        // The picked song points at the clip file itself, which has an AAC track, trimmed to
        // 0..1500 ms.
        MusicData song = new MusicData(3L, "Song", "Artist", video.getAbsolutePath(), 2000L);
        shadowOf(activity).receiveResult(songPick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(SongEditActivity.EXTRA_MUSIC, song)
                .putExtra(SongEditActivity.EXTRA_START_TIME, 0L)
                .putExtra(SongEditActivity.EXTRA_END_TIME, 1500L));
        idle();
        // After this click the export carries a source-video volume of 0, as checked at the end.
        mix.findViewById(R.id.iv_video_aud).performClick();
        View musicVolume = mix.findViewById(R.id.seek_bar_aud);
        // On the 1000 px volume bar, a down near the right end followed by an up at the middle
        // leaves the music volume at about 0.5, within 0.1.
        layOut(musicVolume, 1000, 100);
        musicVolume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 990, 50, 0));
        musicVolume.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 50, 0));
        idle();

        Thread.sleep(350);
        editor.requireView().findViewById(R.id.btn_save).performClick();
        idle();
        // The save dialog is looked up by the tag it is shown with.
        Fragment saveDialog = editor.getChildFragmentManager().findFragmentByTag("VideoSaveDialog");
        assertNotNull(saveDialog);
        Thread.sleep(350);
        saveDialog.requireView().findViewById(R.id.tv_save).performClick();
        // The export screen is shown; its service is not run here (the export job's tests do).
        activity.getSupportFragmentManager().executePendingTransactions();

        // ExportData is a singleton, so the attributes the editor built stay readable here after
        // the save.
        ExportAttrib attrib = ExportData.getInstance().getAttrib();
        assertEquals(video.getAbsolutePath(), attrib.getSrcPath());
        assertEquals(VideoRatio.RATIO_16_9, attrib.getVideoRatio());
        assertEquals(AudioRepository.AudioItem.RAIN, attrib.getFilterType());
        assertEquals(BackgroundModel.BackgroundMode.COLOR.ordinal(), attrib.getBg().getBackgroundModeComposer());
        assertEquals(Color.parseColor("#FFC107"), attrib.getBg().getColorComposerFrom());

        Fragment export = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_full_ac);
        assertNotNull(export);
        // The export fragment's arguments carry the chosen song and both volumes.
        AudioModel music = export.requireArguments().getParcelable(ExportVideoFragment.KEY_AUDIO_MODEL);
        assertEquals(video.getAbsolutePath(), music.getPath());
        assertEquals(1500L, music.getEndTime());
        assertEquals(0.5f, music.getVolume(), 0.1f);
        assertEquals(0f, export.requireArguments().getFloat(ExportVideoFragment.KEY_VIDEO_SRC_VOLUME), 0f);
    }
}
