/*
 * Each test makes media with ffmpeg and builds VideoEditExportService through Robolectric.
 * offerService registers its binder so the export screen's bindService connects to it. connectOnce
 * runs main-thread tasks until that bind happens, then passes the screen's export start intent to
 * the service. waitUntil drains the main looper and sleeps in real time until either the success
 * or the failure layout is visible, up to 90 s. The test then checks the output file with
 * ffprobe-style queries through probe.
 */
package com.elmerio;

import static com.ralviria.foldergallery.TestHelpers.probe;
import static com.ralviria.foldergallery.TestHelpers.run;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daasuu.gpuv.composer.FillMode;
import com.daasuu.gpuv.composer.IBackgroundComposer;
import com.daasuu.gpuv.player.VideoRatio;
import com.elmerio.activity.EditVideoActivity;
import com.elmerio.dialog.VideoSaveDialog;
import com.elmerio.fragment.ExportVideoFragment;
import com.elmerio.fragment.ProjectEditVideoFragment;
import com.elmerio.model.VideoModel;
import com.ralviria.foldergallery.activity.SongEditActivity;
import com.ralviria.foldergallery.data.MusicData;
import com.elmerio.model.AudioModel;
import com.elmerio.model.ExportAttrib;
import com.elmerio.model.ExportData;
import com.elmerio.service.VideoEditExportService;
import com.elmerio.service.handle.VideoExportHandle;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.MediaUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import effect.AudioRepository;
import kotlin.Pair;

/**
 * Export of an edited video: the export screen binds and starts VideoEditExportService, which
 * runs the picture step and the audio step through ffmpeg into the save folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportVideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application and main looper are shared by the helpers, so offerService, connectOnce and
     * waitUntil all work on the same shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

    /** As on a device, the public folders (DCIM) lie inside the shared storage root. */
    @org.junit.Before
    public void layOutSharedStorage() throws IOException {
        // Pointing both the storage root and the public directories at one temp folder keeps every
        // exported file inside the test's folder, which is deleted afterwards.
        java.nio.file.Path root = tmp.newFolder("storage").toPath();
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
    }

    // ---- media made with ffmpeg -----------------------------------------------------------

    /** A 3 s 320x240 clip with a tone. */
    File makeVideo() throws Exception {
        File f = new File(tmp.getRoot(), "clip.mp4");
        // The clip is a 320x240 test pattern at 25 fps and a 440 Hz sine, both 3 s long, in H.264
        // yuv420p with AAC audio.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", f.getPath());
        return f;
    }

    File makeSong() throws Exception {
        File f = new File(tmp.getRoot(), "song.m4a");
        // A 5 s 660 Hz AAC tone: longer than the 3 s clip.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=660:duration=5",
                "-c:a", "aac", f.getPath());
        return f;
    }

    // ---- the system's part of a bound, started service ------------------------------------

    private ServiceController<VideoEditExportService> service;

    /** Lets the screen's bindService reach a real service, once, as the system would. */
    private void offerService() {
        // The service is only created here; its onStartCommand runs later, in connectOnce.
        service = Robolectric.buildService(VideoEditExportService.class).create();
        ShadowApplication shadowApp = shadowOf(app);
        // Binds to this component now connect to this service's binder, not to a new instance.
        shadowApp.setComponentNameAndServiceForBindService(
                new ComponentName(app, VideoEditExportService.class), service.get().onBind(new Intent()));
    }

    /** Runs main-thread tasks until the screen has bound; later binds of the same connection connect nothing new. */
    private void connectOnce() {
        ShadowApplication shadowApp = shadowOf(app);
        // Runs one task at a time, at most 1000 tasks, stopping as soon as the screen's connection
        // is registered.
        for (int i = 0; i < 1000 && shadowApp.getBoundServiceConnections().isEmpty(); i++) {
            mainLooper.runOneTask();
        }
        assertFalse(shadowApp.getBoundServiceConnections().isEmpty());
        shadowApp.declareActionUnbindable("com.action.NONE_ACTION");
        mainLooper.idle();
        // hands the export start the screen asked for to the service
        Intent started;
        // Every started-service intent is drained in turn. The first one with the export action is
        // delivered as a start command with flags 0 and start id 1, and any others before it are
        // skipped. If there is none, the test fails.
        while ((started = shadowApp.getNextStartedService()) != null) {
            if ("com.action.ExportVideo".equals(started.getAction())) {
                service.withIntent(started).startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("the export was not started");
    }

    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 90 s. Each round drains the main looper and then sleeps
        // 50 ms, and a last drain after success runs anything the finishing step posted.
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            mainLooper.idle();
            Thread.sleep(50);
        }
        mainLooper.idle();
    }

    /** Puts the export screen up as the editor's exportVideo does, over a plain host. */
    private AppCompatActivity showExportScreen(File video, AudioModel song, String title) {
        // The attribute matches the editor's, but for a 3000 ms, 480p, 1:1 fit export with no
        // filter and no background.
        ExportData.getInstance().setAttrib(new ExportAttrib(video.getPath(), 3000L,
                VideoExportHandle.VideoQuality.VIDEO_480P, VideoRatio.RATIO_1_1,
                FillMode.PRESERVE_ASPECT_FIT, AudioRepository.AudioItem.NONE, NO_BACKGROUND));
        // The service has to be offered before the fragment is committed, so that the screen's
        // bind finds it.
        offerService();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.widget.FrameLayout full = new android.widget.FrameLayout(host);
        // The host gets a frame with the id the editor uses for full-screen content, so the export
        // fragment sits where it would in the app.
        full.setId(R.id.frame_layout_full_ac);
        host.setContentView(full);
        ExportVideoFragment screen = ExportVideoFragment.newInstance(1,
                ExportVideoFragment.Factory.buildArguments(title, 3000L, song, 1f), null);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout_full_ac, screen).addToBackStack(null).commit();
        connectOnce();
        return host;
    }

    /**
     * A background composer with mode 0, every colour 0, both gradient points at the origin and a
     * stop value of 2.
     */
    private static final IBackgroundComposer NO_BACKGROUND = new IBackgroundComposer() {
        public Pair<Float, Float> getGradientEndComposer() { return new Pair<>(0f, 0f); }
        public int getBackgroundModeComposer() { return 0; }
        public int getColorComposerFrom() { return 0; }
        public int getColorComposerMid() { return 0; }
        public int getColorComposerTo() { return 0; }
        public int getGradientStopComposer() { return 2; }
        public Pair<Float, Float> getGradientStartComposer() { return new Pair<>(0f, 0f); }
    };

    /**
     * Builds an AudioModel for the file with its date modified and end time both set to
     * durationMs; no start time is set here.
     */
    private static AudioModel song(File file, long durationMs) {
        AudioModel song = new AudioModel();
        song.setPath(file.getPath());
        song.setDateModified(durationMs);
        song.setEndTime(durationMs);
        return song;
    }

    @Test
    public void editorExportsTheVideoWithTheSongAt480ThenSharesAndGoesHome() throws Exception {
        VideoModel clip = new VideoModel();
        clip.setPath(makeVideo().getPath());
        clip.setTitle("clip");
        // Robolectric's retriever knows nothing about the clip unless told, so HAS_AUDIO is
        // registered on the next lines.
        clip.setDuration(3000);
        // what the platform's retriever reports for the clip (Robolectric's knows nothing by itself)
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        File song = makeSong();
        // The service is offered before the editor is built, so the later save's bind connects to
        // it.
        offerService();
        // The clip reaches the editor as a Parcelable extra under this key, so the gallery step is
        // skipped.
        Intent open = new Intent(app, EditVideoActivity.class).putExtra("dw.extra.video.edit", clip);
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, open).setup().get();
        mainLooper.idle();
        ProjectEditVideoFragment project = (ProjectEditVideoFragment)
                editor.getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        // the music tab's "change music" opens the song picker; it answers with a song
        project.onAddMusic();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The song is taken whole: 0 to 5000 ms.
        Intent picked = new Intent()
                .putExtra(SongEditActivity.EXTRA_MUSIC, new MusicData(1, "song", "", song.getPath(), 5000))
                .putExtra(SongEditActivity.EXTRA_START_TIME, 0L)
                .putExtra(SongEditActivity.EXTRA_END_TIME, 5000L);
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, picked);
        mainLooper.idle();

        // save: name it, pick 480, save
        pauseBetweenClicks();
        editor.findViewById(R.id.btn_save).performClick();
        mainLooper.idle();
        VideoSaveDialog save = (VideoSaveDialog) project.getChildFragmentManager()
                .findFragmentByTag(VideoSaveDialog.class.getSimpleName());
        View sheet = save.requireView();
        ((android.widget.EditText) sheet.findViewById(R.id.et_file_name)).setText("mixed");
        sheet.findViewById(R.id.view_quality_480p).performClick();
        pauseBetweenClicks(); // past the click throttle that the save button started
        sheet.findViewById(R.id.tv_save).performClick();
        connectOnce();

        File out = new File(MediaUtils.getSaveDirectory(), "mixed.mp4");
        // Waits for either outcome, so a failed export ends the wait at once rather than at the
        // timeout; the next line then requires success.
        waitUntil(() -> editor.findViewById(R.id.btn_home).getVisibility() == View.VISIBLE
                || editor.findViewById(R.id.iLayoutFailExporting).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_home).getVisibility());
        assertTrue(out.isFile());
        // probe returns "width,height", and with the 480p pick the height is 480 whatever the
        // width.
        assertTrue(probe(out, "v:0", "stream=width,height").endsWith(",480"));
        // the song is merged with the clip's mono tone: two channels
        assertEquals("aac,2", probe(out, "a:0", "stream=codec_name,channels"));
        // The finished file is handed to the media scanner, which Robolectric records by path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getAbsolutePath()));

        // share to an app the screen names, when it is installed
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package with this name makes the share button send straight to that app.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        editor.findViewById(R.id.btn_whatsapp).performClick();
        // The share goes out as a chooser whose EXTRA_INTENT is an ACTION_SEND addressed to that
        // package.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());

        // home closes the editor with the go-home result
        editor.findViewById(R.id.btn_home).performClick();
        // Home finishes the editor with RESULT_OK and the go-home extra set to true.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra(EditVideoActivity.getGoHomeExtraKey(), false));
    }

    @Test
    public void aFailingFfmpegCommandShowsTheFailLayoutAndLeavesNoOutput() throws Exception {
        File video = makeVideo();
        // A file holding plain text under an .m4a name makes the audio step's ffmpeg command fail.
        File brokenSong = tmp.newFile("broken.m4a");
        java.nio.file.Files.write(brokenSong.toPath(), "not a song".getBytes(StandardCharsets.UTF_8));
        AppCompatActivity host = showExportScreen(video, song(brokenSong, 5000), "broken");
        waitUntil(() -> host.findViewById(R.id.iLayoutFailExporting).getVisibility() == View.VISIBLE
                || host.findViewById(R.id.btn_home).getVisibility() == View.VISIBLE);
        // The failure layout is the one shown, and no broken.mp4 is left in the save folder.
        assertEquals(View.VISIBLE, host.findViewById(R.id.iLayoutFailExporting).getVisibility());
        assertFalse(new File(MediaUtils.getSaveDirectory(), "broken.mp4").exists());
    }
}
