/*
 * Drives the photo editor of EditImageActivity end to end under Robolectric with native graphics.
 * Three photos are written to a test media store and put in the app's selected list in the order
 * a, b, c, so list row n stands for selected entry n. Each test opens a row's editor through its
 * edit button and works the edit and crop panels by clicking ids and idling the main looper. It
 * then either saves, checking the new file, the selected entry and the row thumbnail, or leaves
 * without saving. top() is the shared probe: it returns whatever fragment sits in the editing
 * container, and null once the editor has closed.
 */
package com.ralviria.foldergallery.fragment;

import static com.ralviria.foldergallery.TestPhotos.addPhoto;
import static com.ralviria.foldergallery.TestPhotos.color;
import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.activity.EditImageActivity;
import com.ralviria.foldergallery.data.AlbumImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditOnePhotoTest {
    /**
     * Source files of the three rows; a and c are given as 120 x 80 and b as 60 x 100, so b is the
     * only upright photo and the turn checks rely on it.
     */
    private File a;
    private File b;
    private File c;
    private EditImageActivity screen;
    /**
     * The row list of the activity; its child count shows when all three rows are laid out.
     */
    private RecyclerView list;

    @Before
    public void listThreePhotos() throws Exception {
        TestPhotos.setUpMediaStore();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Trips");
        a = addPhoto(dir, "a.jpg", 1, "Trips", 3, 120, 80, color(1));
        b = addPhoto(dir, "b.jpg", 1, "Trips", 2, 60, 100, color(2));
        c = addPhoto(dir, "c.jpg", 1, "Trips", 1, 120, 80, color(3));
        // The order here is the order that list rows, selected(position) and the path checks after
        // saving all index.
        for (File photo : new File[]{a, b, c}) {
            MyApplication.getInstance().addSelectedImage(new AlbumImage(0, photo.getAbsolutePath(), 0, null));
        }
        // Built only after the selection is filled; the wait below then holds until all three rows
        // are bound.
        screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_images);
        idleUntil(() -> list.getChildCount() == 3);
    }

    private Fragment top() {
        // Idles first so fragment transactions posted by the last click are committed before the
        // lookup; without it a panel that was just opened would not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.view_add_fragment_edit);
    }

    /**
     * Each click is followed by an idle so the transaction or redraw it posts is done before the
     * next step reads any state.
     */
    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the row's photo through its edit button and waits until the photo is shown fitted to
     * the photo area (the editor loads it again while the area still grows, e.g. when its progress
     * bar goes); the fitted side may be a pixel short, as the scaled size is rounded down.
     */
    private EditImageDetailFragment openEditor(int position) {
        pauseBetweenClicks();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_edit).performClick();
        EditImageDetailFragment editor = (EditImageDetailFragment) top();
        View area = editor.requireView().findViewById(R.id.view_content_sticker);
        idleUntil(() -> shown(editor) != null && (area.getWidth() - shown(editor).getIntrinsicWidth() <= 1
                || area.getHeight() - shown(editor).getIntrinsicHeight() <= 1));
        return editor;
    }

    private static Drawable shown(EditImageDetailFragment editor) {
        return ((ImageView) editor.requireView().findViewById(R.id.image_bg)).getDrawable();
    }

    /**
     * Reads the app's selected list, which saving rewrites with the new file's path; the tests
     * watch this entry to tell that a save finished.
     */
    private String selected(int position) {
        return MyApplication.getInstance().getSelectedImages().get(position).getImagePath();
    }

    /** Saves, waits for the saved photo to take the row's place, and gives the saved file's size. */
    private BitmapFactory.Options saveAndReadBack(EditImageDetailFragment editor, int position, File before, int color) {
        pauseBetweenClicks();
        click(editor, R.id.btn_save);
        // The entry changing away from the source path is the sign the save finished; the new path
        // must then name a real file.
        idleUntil(() -> !selected(position).equals(before.getAbsolutePath()));
        File saved = new File(selected(position));
        assertTrue(saved.isFile());
        // A null top shows the editor has left the container after saving.
        assertNull(top());
        // decodeFile fills outWidth and outHeight in these options as it decodes, so the saved
        // size comes back alongside the pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        Bitmap photo = BitmapFactory.decodeFile(saved.getAbsolutePath(), bounds);
        // The photo itself is in the file, not only the view behind it.
        assertTrue(showsColor(photo, color));
        // The list shows the saved photo in the edited row.
        ImageView thumb = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivThumb);
        // The row thumbnail is replaced later than the entry, so this waits until it is a bitmap
        // showing the expected colour.
        idleUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
                && showsColor(((BitmapDrawable) thumb.getDrawable()).getBitmap(), color));
        return bounds;
    }

    /**
     * Compares only the centre pixel's red and blue, each within 7 either way, and ignores green;
     * e.g. against red 100, a centre red of 107 passes and 108 fails.
     */
    private static boolean showsColor(Bitmap bitmap, int color) {
        int middle = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(color) - Color.red(middle)) < 8
                && Math.abs(Color.blue(color) - Color.blue(middle)) < 8;
    }

    @Test
    public void aPhotoCroppedToSquareAndAnotherTurnedAndFlippedAreSavedInTheirPlaces() {
        EditImageDetailFragment editor = openEditor(0);
        // Edit opens a panel over the editor and crop opens on top of that, so each top() here
        // returns the newest panel.
        click(editor, R.id.button_edit);
        Fragment edit = top();
        TestPhotos.assertCovers(edit.requireView());
        click(edit, R.id.btn_crop);
        Fragment crop = top();
        TestPhotos.assertCovers(crop.requireView());
        // The 1:1 ratio and then done return to the edit panel, whose save hands the square result
        // back to the editor.
        click(crop, R.id.button1_1);
        click(crop, R.id.btn_crop_done);
        click(edit, R.id.btn_edit_save);
        Drawable cropped = shown(editor);
        assertEquals(cropped.getIntrinsicWidth(), cropped.getIntrinsicHeight());
        BitmapFactory.Options first = saveAndReadBack(editor, 0, a, color(1));
        // The saved width equals the cropped photo's shown width, so the file is written at the
        // size shown in the editor.
        assertEquals(cropped.getIntrinsicWidth(), first.outWidth);
        assertEquals(first.outWidth, first.outHeight);

        // b stands upright; turned a quarter it lies, and undo stands it up again.
        editor = openEditor(1);
        Drawable loaded = shown(editor);
        assertTrue(loaded.getIntrinsicWidth() < loaded.getIntrinsicHeight());
        click(editor, R.id.button_edit);
        click(top(), R.id.btn_rotate_right);
        click(top(), R.id.btn_edit_save);
        assertTrue(shown(editor).getIntrinsicWidth() > shown(editor).getIntrinsicHeight());
        // btn_repeat undoes the applied turn; the shown size must match the first load exactly.
        click(editor, R.id.btn_repeat);
        assertEquals(loaded.getIntrinsicWidth(), shown(editor).getIntrinsicWidth());
        assertEquals(loaded.getIntrinsicHeight(), shown(editor).getIntrinsicHeight());

        // Turned and mirrored this time; only the turn changes the shape, so the ratio check below
        // covers the turn while the colour check shows the pixels still arrived.
        click(editor, R.id.button_edit);
        click(top(), R.id.btn_rotate_right);
        click(top(), R.id.btn_flip_left);
        click(top(), R.id.btn_edit_save);
        BitmapFactory.Options second = saveAndReadBack(editor, 1, b, color(2));
        // 60 x 100 turned: 100 x 60 in shape.
        assertEquals(100 / 60f, second.outWidth / (float) second.outHeight, 0.02f);
        // Row 2 was never edited, so its entry still names c, and the two saves got distinct
        // files.
        assertEquals(c.getAbsolutePath(), selected(2));
        assertNotEquals(selected(0), selected(1));
    }

    @Test
    public void resetBringsBackTheLoadedPhotoAndBackLeavesWithoutSaving() {
        // Row 2 is c, a wide photo, so turning it a quarter narrows what is shown.
        EditImageDetailFragment editor = openEditor(2);
        Drawable loaded = shown(editor);
        click(editor, R.id.button_edit);
        click(top(), R.id.btn_rotate_left);
        click(top(), R.id.btn_edit_save);
        assertNotEquals(loaded.getIntrinsicWidth(), shown(editor).getIntrinsicWidth());

        pauseBetweenClicks();
        click(editor, R.id.btn_syn);
        // The reset confirmation is found by its tag in the activity's fragment manager, not in
        // the editing container, so top() cannot reach it.
        Fragment reset = screen.getSupportFragmentManager().findFragmentByTag("NativeAdDialog");
        reset.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loaded.getIntrinsicWidth(), shown(editor).getIntrinsicWidth());
        assertEquals(loaded.getIntrinsicHeight(), shown(editor).getIntrinsicHeight());
        // After the reset the img_syn control is left disabled.
        assertFalse(editor.requireView().findViewById(R.id.img_syn).isEnabled());

        pauseBetweenClicks();
        // Back shows a plain Dialog, read through ShadowDialog; its exit button closes the editor
        // without saving, so entry 2 still names c.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exit).performClick();
        assertNull(top());
        assertEquals(c.getAbsolutePath(), selected(2));
    }
}
