package com.elmerio;

import static com.ralviria.foldergallery.TestHelpers.forgetFileProviderRoots;
import static com.ralviria.foldergallery.TestHelpers.layOut;
import static com.ralviria.foldergallery.TestHelpers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.tech.hsticker.BaseSticker;
import com.bs.tech.hsticker.DrawableSticker;
import com.bs.tech.hsticker.StickerView;
import com.bs.tech.hsticker.TextSticker2;
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildBorderFragment;
import com.dallavan.musicvideomaker.fragment.control_edit_image.text.ColorChildTextFragment;
import com.elmerio.activity.EditVideoActivity;
import com.elmerio.custom.timelineview.TemplateVideoTimelineView;
import com.elmerio.fragment.ProjectEditVideoFragment;
import com.elmerio.fragment.controltab.StickerControlFragment;
import com.elmerio.fragment.sticker.TextStickerEditFragment;
import com.elmerio.fragment.sticker.VideoTrimFragment;
import com.elmerio.fragment.sticker.text.TextStyleFragment;
import com.elmerio.loader.TextStickerDataProvider;
import com.elmerio.model.ExportAttrib;
import com.elmerio.model.ExportData;
import com.elmerio.model.VideoModel;
import com.elmerio.service.VideoEditExportService;
import com.elmerio.service.handle.VideoExportHandle;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.VideoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

import sticker.StickerEntry;

/**
 * Stickers on a video: in the editor an image sticker is picked (its panel's back arrow and
 * device back close the panel), a text sticker is typed (an empty text is refused), coloured,
 * given a border and shown from 1 s to 2 s; ExportData holds both, the export maps their places
 * (one in the middle of the picture lands inside the output), and delete removes one. The screen
 * is 1080 x 1920, the size the test lays it out at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class StickerEditorTest {
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Waits past the editor's rapid-click guard, scrolls the list to a row and clicks it. */
    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        Thread.sleep(350);
        list.scrollToPosition(position);
        layOut(list, 1080, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static void waitFor(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The stickers and the file provider's roots outlive the test; the next class gets neither. */
    @After
    public void forgetTheEdit() throws Exception {
        ExportData.getInstance().clear();
        forgetFileProviderRoots();
    }

    @Test
    public void imageAndStyledTextStickersWithTheirTimesReachTheExport() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        run("ffmpeg", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "4",
                "-c:v", "mpeg4", video.getAbsolutePath());
        forgetFileProviderRoots();
        Uri shared = VideoUtils.INSTANCE.getFileUri(video, RuntimeEnvironment.getApplication());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), shared),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.fromFile(video)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        VideoModel model = new VideoModel();
        model.setPath(video.getAbsolutePath());
        model.setDuration(4000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra(EditVideoActivity.getVideoExtraKey(), model);
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, open).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        layOut(screen, 1080, 1920);
        ProjectEditVideoFragment editor = (ProjectEditVideoFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        FragmentManager panels = editor.getChildFragmentManager();
        RecyclerView tools = editor.requireView().findViewById(R.id.rv_control);
        List<StickerEntry> stickers = ExportData.getInstance().getStickers();

        // Sticker tool: the picker opens; a sticker of the first set goes on the video. Back on its
        // show-time panel cancels as the panel's cancel does, dropping the new sticker.
        clickRow(tools, 5);
        Fragment picker = panels.findFragmentByTag("StickerDialogFragment");
        assertNotNull(picker);
        RecyclerView grid = picker.requireView().findViewById(R.id.rv_sticker);
        waitFor(grid);
        clickRow(grid, 2);
        assertEquals(1, stickers.size());
        Thread.sleep(350);
        activity.onBackPressed();
        idle();
        assertNull(find(panels, VideoTrimFragment.class));
        assertEquals(0, stickers.size());
        clickRow(tools, 5);
        grid = panels.findFragmentByTag("StickerDialogFragment").requireView().findViewById(R.id.rv_sticker);
        waitFor(grid);
        clickRow(grid, 2);
        assertTrue(stickers.get(0).getSticker() instanceof DrawableSticker);
        assertEquals("sticker/1/3.png", stickers.get(0).getName());
        // Applied as it stands, the time is the whole video.
        find(panels, VideoTrimFragment.class).requireView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(0L, stickers.get(0).getStartTime());
        assertEquals(4000L, stickers.get(0).getEndTime());

        // The sticker panel's back arrow, then device back, close the panel and bring back the
        // top bar with Save.
        View top = editor.requireView().findViewById(R.id.layout_top);
        assertEquals(View.INVISIBLE, top.getVisibility());
        Thread.sleep(350);
        find(panels, StickerControlFragment.class).requireView().findViewById(R.id.btn_back).performClick();
        idle();
        assertNull(find(panels, StickerControlFragment.class));
        assertTrue(top.getVisibility() == View.VISIBLE && editor.requireView().findViewById(R.id.btn_save).isShown());
        clickRow(tools, 5);
        assertNotNull(find(panels, StickerControlFragment.class));
        Thread.sleep(350);
        activity.onBackPressed();
        idle();
        assertNull(find(panels, StickerControlFragment.class));
        assertEquals(View.VISIBLE, top.getVisibility());

        // Duration on the kept sticker, left with back: the sticker stays, and a touch on it
        // selects it again.
        clickRow(tools, 5);
        StickerControlFragment imageControl = find(panels, StickerControlFragment.class);
        clickRow(imageControl.requireView().findViewById(R.id.recycler_view), 0);
        imageControl.requireView().findViewById(R.id.btn_edit).performClick();
        idle();
        assertNotNull(find(panels, VideoTrimFragment.class));
        Thread.sleep(350);
        activity.onBackPressed();
        idle();
        assertEquals(1, stickers.size());
        StickerView layer = editor.requireView().findViewById(R.id.sticker_view);
        PointF onSticker = ((BaseSticker) stickers.get(0).getSticker()).getMappedCenterPoint();
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onSticker.x, onSticker.y, 0));
        assertSame(stickers.get(0).getSticker(), layer.getCurrentSticker());

        // Text tool: an empty text is refused, then a typed one is added.
        clickRow(tools, 6);
        Fragment dialog = panels.findFragmentByTag("StickerTextDialog");
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1, stickers.size());
        ((EditText) dialog.requireView().findViewById(R.id.edit_text)).setText("Hello");
        dialog.requireView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(2, stickers.size());
        StickerEntry text = stickers.get(1);
        TextSticker2 textSticker = (TextSticker2) text.getSticker();
        assertEquals("Hello", text.getName());

        // Style tab: a text colour and a border colour.
        TextStyleFragment style = find(panels, TextStyleFragment.class);
        RecyclerView styleTabs = style.requireView().findViewById(R.id.recycler_view);
        clickRow(styleTabs, 1);
        clickRow(find(panels, ColorChildTextFragment.class).requireView().findViewById(R.id.recycler_view), 3);
        clickRow(styleTabs, 2);
        clickRow(find(panels, ColorChildBorderFragment.class).requireView().findViewById(R.id.recycler_view), 4);
        Object red = TextStickerDataProvider.getInstance().getColorItems().get(3);
        assertSame(red, textSticker.getTextureColor());
        assertSame(red, textSticker.getBorderColor());

        // Time tab: shown from 1 s to 2 s of the 4 s video.
        TextStickerEditFragment textPanel = find(panels, TextStickerEditFragment.class);
        textPanel.requireView().findViewById(R.id.btn_time).performClick();
        idle();
        VideoTrimFragment textTime = find(textPanel.getChildFragmentManager(), VideoTrimFragment.class);
        TemplateVideoTimelineView timeline = textTime.requireView().findViewById(R.id.cs_timeline_view);
        timeline.setLeftProgress(0.25f);
        timeline.setRightProgress(0.5f);
        textTime.requireView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1000L, text.getStartTime());
        assertEquals(2000L, text.getEndTime());
        // With the text panel applied, the layer takes a touch on a sticker again (the image
        // sticker shows all along; the text one may lie on top of it, depending on the position).
        assertTrue(layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onSticker.x, onSticker.y, 0)));

        // Save: each sticker's place on the output video is mapped from the sticker view (the
        // export service itself is not run here).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), VideoEditExportService.class));
        layOut(screen, 1080, 1920);
        // The image sticker goes to the middle of the picture (the video's frame).
        View frame = editor.requireView().findViewById(R.id.slideGlViewContainer);
        View stickerView = editor.requireView().findViewById(R.id.sticker_view);
        BaseSticker image = (BaseSticker) stickers.get(0).getSticker();
        PointF centre = image.getMappedCenterPoint();
        image.getMatrix().postTranslate(frame.getX() + frame.getWidth() / 2f - stickerView.getX() - centre.x,
                frame.getY() + frame.getHeight() / 2f - stickerView.getY() - centre.y);
        Thread.sleep(350);
        editor.requireView().findViewById(R.id.btn_save).performClick();
        idle();
        Fragment saveDialog = panels.findFragmentByTag("VideoSaveDialog");
        Thread.sleep(350);
        saveDialog.requireView().findViewById(R.id.tv_save).performClick();
        idle();
        for (StickerEntry entry : stickers) {
            assertTrue(entry.getWidth() > 0 && entry.getHeight() > 0);
        }
        // The image sticker's place lies inside the output.
        ExportAttrib attrib = ExportData.getInstance().getAttrib();
        kotlin.Pair<Integer, Integer> output = VideoExportHandle.Companion.calculateSize(attrib.getQuality(), attrib.getVideoRatio());
        StickerEntry placed = stickers.get(0);
        assertTrue(placed.getLeft() >= 0 && placed.getLeft() + placed.getWidth() <= output.getFirst());
        assertTrue(placed.getTop() >= 0 && placed.getTop() + placed.getHeight() <= output.getSecond());
        assertTrue(text.getWidth() != stickers.get(0).getWidth() || text.getHeight() != stickers.get(0).getHeight());

        // Delete in the text panel removes the text sticker only.
        StickerControlFragment control = null;
        for (Fragment f : panels.getFragments()) {
            if (f instanceof StickerControlFragment && ((StickerControlFragment) f).getCurrentTab() == 1) {
                control = (StickerControlFragment) f;
            }
        }
        clickRow(control.requireView().findViewById(R.id.recycler_view), 0);
        control.requireView().findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(1, stickers.size());
        assertTrue(stickers.get(0).getSticker() instanceof DrawableSticker);
    }
}
