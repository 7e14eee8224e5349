/*
 * Exercises stickers and text on a photo in the editor through synthetic touches. tap and drag
 * dispatch down, move and up events straight to a view, while touch goes through the window root,
 * so it also proves the target lies inside the window. editPhotoAndAddASticker puts one photo in
 * the selected list, opens its editor, waits for loading to end and adds the first sticker of the
 * opening category. The tests then act on the sticker's mapped bound points, whose x,y pairs
 * locate its handles. One test saves and compares pixels of the result with the photo colour
 * through close(); the other checks which child fragments the sticker panel and a selected sticker
 * bring up.
 */
package com.ralviria.foldergallery.fragment;

import static com.ralviria.foldergallery.TestPhotos.addPhoto;
import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.activity.EditImageActivity;
import com.ralviria.foldergallery.activity.TextInputActivity;
import com.ralviria.foldergallery.data.AlbumImage;
import com.ralviria.foldergallery.util.EditorConstants;
import com.ralviria.foldergallery.util.MediaScanUtils;
import com.ralviria.foldergallery.util.StickerUtil;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoStickersTest {

    /**
     * Down and up land at the same point 40 ms apart; the idle lets any panel or state change
     * posted by the tap finish before the caller checks.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view through the window, as a finger does; it must lie in the window. */
    private static void touch(View view) {
        // getLocationInWindow gives the top left in window pixels and half the size is added for
        // the centre; e.g. a 100 x 40 view at (20, 500) is tapped at (70, 520).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // The assert carries the coordinates as its message and fails when the centre lies outside
        // the window, where a finger could not reach.
        assertTrue(x + "," + y, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        tap(window, x, y);
    }

    private static void drag(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // A single move event covers the whole distance; the three events are 40 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text in the text input the edit handle opened, presses OK and hands the result back. */
    private static TextInputActivity textInputFor(EditImageActivity screen) {
        // The intent the edit handle started is reused to build the input activity, so its extras
        // reach TextInputActivity as in a real launch.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TextInputActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(TextInputActivity.class, started.intent).setup().get();
    }

    private EditImageActivity screen;
    private EditImageDetailFragment editor;
    private StickerView stickers;

    /** Opens the photo in the editor from the arranged list, then adds the first sticker. */
    private void editPhotoAndAddASticker(File photo) {
        // One photo only, so the list is complete once it has a single child.
        MyApplication.getInstance().addSelectedImage(new AlbumImage(0, photo.getAbsolutePath(), 0, null));
        screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_images);
        idleUntil(() -> list.getChildCount() == 1);
        pauseBetweenClicks();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is read from the activity's editing container right after the edit button's
        // transaction is idled through.
        editor = (EditImageDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.view_add_fragment_edit);
        View root = editor.requireView();
        // The editor's progress bar going to GONE is taken as the end of loading before any
        // sticker is added.
        idleUntil(() -> root.findViewById(com.ironsource.sdk.mediation.R.id.progress_bar).getVisibility() == View.GONE);
        stickers = root.findViewById(R.id.sticker_view);

        root.findViewById(R.id.button_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker panel is a child fragment of the editor, so it is found through the editor's
        // child fragment manager.
        RecyclerView grid = editor.getChildFragmentManager().findFragmentById(R.id.container_sticker)
                .requireView().findViewById(R.id.sticker_gridview);
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // The sticker count reaching 1 shows the tapped grid item was added.
        idleUntil(() -> stickers.getStickerCount() == 1);
    }

    @Test
    public void aStickerAndATypedTextAreSavedIntoThePhoto() throws Exception {
        TestPhotos.setUpMediaStore();
        int photoColor = Color.rgb(230, 230, 120);
        File photo = addPhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/Trips"),
                "a.jpg", 1, "Trips", 1, 300, 300, photoColor);
        // Sticker: the first of the first category lands in the middle of the photo.
        editPhotoAndAddASticker(photo);
        View root = editor.requireView();
        Sticker sticker = stickers.getSticker(0);
        // The centre is recorded before the flip, which must leave it in place.
        PointF stickerAt = sticker.getMappedCenterPoint();
        // Its flip handle (top right) mirrors it in place.
        float[] corners = sticker.getMappedBoundPoints();
        // Points 2 and 3 are the x and y of the top right corner, where the flip handle sits.
        tap(stickers, corners[2], corners[3]);
        assertTrue(sticker.isFlippedHorizontally());
        assertEquals(stickerAt, sticker.getMappedCenterPoint());

        // Text: a text sticker is dragged to the bottom, tapped, and its edit handle opens the input.
        TextSticker text = new TextSticker(screen);
        // Added by the test straight to the sticker view, then idled so its position is laid out
        // before its centre is read.
        stickers.addSticker(text);
        shadowOf(Looper.getMainLooper()).idle();
        PointF c = text.getMappedCenterPoint();
        // Dragged down to 80% of the view height, away from the first sticker in the middle;
        // textAt is read after the move.
        drag(stickers, c.x, c.y, c.x, stickers.getHeight() * 0.8f);
        PointF textAt = text.getMappedCenterPoint();
        // The first tap selects the text sticker; the second hits points 4 and 5, where its edit
        // handle sits.
        tap(stickers, textAt.x, textAt.y);
        corners = text.getMappedBoundPoints();
        tap(stickers, corners[4], corners[5]);
        TextInputActivity input = textInputFor(screen);
        // An empty text is refused: OK leaves the input open and returns nothing.
        input.findViewById(R.id.btn_clear_text).performClick();
        input.findViewById(R.id.btn_ok).performClick();
        // Still open after OK with an empty field, with the empty-text warning as the latest
        // toast.
        assertFalse(input.isFinishing());
        assertEquals(input.getString(R.string.must_no_be_empty), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) input.findViewById(R.id.ed_input)).setText("HELLO");
        input.findViewById(R.id.btn_ok).performClick();
        assertTrue(input.isFinishing());
        // Results between separately built activities are not passed on by themselves, so the
        // input's result code and intent are delivered to screen through its shadow.
        shadowOf(screen).receiveResult(new Intent(screen, TextInputActivity.class),
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HELLO", text.getText());

        // Save: the saved photo shows the sticker and the text where they stand, the photo elsewhere.
        pauseBetweenClicks();
        root.findViewById(R.id.btn_save).performClick();
        // Waits until the saved image is recorded in MediaScanUtils and the selected entry names
        // that same file.
        idleUntil(() -> MediaScanUtils.savedImage != null && MyApplication.getInstance().getSelectedImages()
                .get(0).getImagePath().equals(MediaScanUtils.savedImage.getImagePath()));
        Bitmap saved = BitmapFactory.decodeFile(MediaScanUtils.savedImage.getImagePath());
        // The saved photo has the sticker view's width, so view coordinates such as stickerAt
        // address the same pixels in the file.
        assertEquals(stickers.getWidth(), saved.getWidth());
        // Pixel (3, 3) lies in the photo's corner, away from both the sticker and the text.
        assertClose(photoColor, saved.getPixel(3, 3));
        assertNotClose(photoColor, saved.getPixel((int) stickerAt.x, (int) stickerAt.y));
        // Counts pixels unlike the photo colour across the full width in a 40-row band centred on
        // the text's height; more than 30 shows the text was drawn in.
        int textPixels = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = (int) textAt.y - 20; y < textAt.y + 20; y++) {
                if (!close(photoColor, saved.getPixel(x, y))) textPixels++;
            }
        }
        assertTrue("text pixels: " + textPixels, textPixels > 30);
    }

    /**
     * Each channel must differ by less than 24; e.g. 230 against 210 is close, 230 against 200 is
     * not.
     */
    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    private static void assertClose(int expected, int actual) {
        // The message gives the actual pixel in hex when the check fails.
        assertTrue(Integer.toHexString(actual), close(expected, actual));
    }

    private static void assertNotClose(int expected, int actual) {
        assertFalse(Integer.toHexString(actual), close(expected, actual));
    }

    @Test
    public void tappingAStickerOpensItsOptionsAndItsDeleteHandleRemovesIt() throws Exception {
        TestPhotos.setUpMediaStore();
        editPhotoAndAddASticker(addPhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/Trips"),
                "b.jpg", 1, "Trips", 1, 300, 300, Color.BLUE));
        // Checks the editor view lies fully on screen before the sticker panel is pressed by
        // touch.
        TestPhotos.assertCovers(editor.requireView());
        // The sticker panel lies in the window: its second category and its Close are pressed by touch.
        editor.requireView().findViewById(R.id.button_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = editor.getChildFragmentManager().findFragmentById(R.id.container_sticker).requireView();
        // Position 1 of the category row is the second category, tapped through the window.
        touch(((RecyclerView) panel.findViewById(R.id.sticker_rview)).findViewHolderForAdapterPosition(1).itemView);
        // The grid now holds as many items as the paths listed for sticker2, showing the category
        // switch.
        assertEquals(StickerUtil.stickerPaths.get("sticker2").size(),
                ((RecyclerView) panel.findViewById(R.id.sticker_gridview)).getAdapter().getItemCount());
        touch(panel.findViewById(R.id.btn_icon_exit));
        // Close removes the sticker panel from its container.
        assertNull(editor.getChildFragmentManager().findFragmentById(R.id.container_sticker));
        Sticker sticker = stickers.getSticker(0);
        PointF c = sticker.getMappedCenterPoint();
        // Tapping the sticker's centre selects it and puts EditIconFragment in the bottom
        // container, with the main bottom menu made INVISIBLE.
        tap(stickers, c.x, c.y);
        assertTrue(editor.getChildFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof EditIconFragment);
        assertEquals(View.INVISIBLE, editor.requireView().findViewById(R.id.view_menu_bottom).getVisibility());
        // The options panel turns the sticker about its centre.
        editor.getChildFragmentManager().findFragmentById(R.id.container_menu_bottom).requireView()
                .findViewById(R.id.btn_rotate_left).performClick();
        float[] corners = sticker.getMappedBoundPoints();
        // After the turn the y values of the first two corners differ by more than 0.5, so the top
        // edge is no longer level.
        assertNotEquals(corners[1], corners[3], 0.5f);
        assertEquals(c, sticker.getMappedCenterPoint());

        // Points 0 and 1 are the corner with the delete handle; removing the last sticker also
        // takes away the options panel and shows the bottom menu again.
        tap(stickers, corners[0], corners[1]);
        assertEquals(0, stickers.getStickerCount());
        assertFalse(editor.getChildFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof EditIconFragment);
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.view_menu_bottom).getVisibility());
    }
}
