/*
 * Checks the photo effect panels in two ways. One test goes through the full editor, applying a
 * filter, a brightness change, a texture overlay and a flare before saving, then reads the centre
 * and a quarter-point pixel of the saved file. The others add ImageAdjustFragment or
 * OverlayFragment straight to the editing container with a plain 80 x 60 grey-blue bitmap and a
 * callback that stores into result. open() clears result and save() presses a panel's save button
 * and demands a new value, so each bitmap checked comes from exactly that press.
 */
package com.ralviria.foldergallery.fragment;

import static com.ralviria.foldergallery.TestPhotos.addPhoto;
import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static com.ralviria.foldergallery.TestPhotos.pauseBetweenClicks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.MyApplication;
import com.ralviria.foldergallery.TestPhotos;
import com.ralviria.foldergallery.activity.EditImageActivity;
import com.ralviria.foldergallery.data.AlbumImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFiltersTest {
    /**
     * The arithmetic in the asserts below starts from these three channel values, 100, 110 and
     * 120.
     */
    private static final int GREY_BLUE = Color.rgb(100, 110, 120);

    /**
     * Written by the panels' callback through result::set; it serves as a settable holder the
     * lambda can reach.
     */
    private final AtomicReference<Bitmap> result = new AtomicReference<>();
    private EditImageActivity screen;

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.view_add_fragment_edit);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] centre(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return new int[]{Color.red(p), Color.green(p), Color.blue(p)};
    }

    @Test
    public void filterBrightnessOverlayAndFlareReachTheSavedPhoto() throws Exception {
        TestPhotos.setUpMediaStore();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Trips");
        // All three photos share one colour and size; only row 0 is edited.
        for (int i = 1; i <= 3; i++) {
            File photo = addPhoto(dir, i + ".jpg", 1, "Trips", i, 120, 90, GREY_BLUE);
            MyApplication.getInstance().addSelectedImage(new AlbumImage(0, photo.getAbsolutePath(), 0, null));
        }
        // The path before saving; its change below marks the save as done.
        String before = MyApplication.getInstance().getSelectedImages().get(0).getImagePath();
        screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_images);
        idleUntil(() -> list.getChildCount() == 3);
        pauseBetweenClicks();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        View editor = top().requireView();
        ImageView photo = editor.findViewById(R.id.image_bg);
        View area = editor.findViewById(R.id.view_content_sticker);
        // Loaded and fitted to the photo area (it loads again while the area still grows).
        idleUntil(() -> photo.getDrawable() != null && (photo.getDrawable().getIntrinsicWidth() == area.getWidth()
                || photo.getDrawable().getIntrinsicHeight() == area.getHeight()));

        // Child 4 of the filter strip is picked, then kept with the filter save button.
        click(R.id.button_filter);
        ((LinearLayout) top().requireView().findViewById(R.id.filter_list)).getChildAt(4).performClick(); // Warm
        click(R.id.btn_filter_save);

        // The brightness slider is set to 75 before the adjust panel is saved.
        click(R.id.button_adjust);
        TestPhotos.assertCovers(top().requireView());
        ((SeekBar) top().requireView().findViewById(R.id.adjust_seekbar)).setProgress(75); // brightness
        click(R.id.btn_adjust_save);

        click(R.id.button_overlay);
        click(R.id.overlay_texture);
        TestPhotos.assertCovers(top().requireView());
        click(R.id.btn_overlay_save);

        click(R.id.button_flare);
        // idleFor advances the main looper clock by 200 ms, which a plain idle() does not, so
        // tasks posted with a delay within that span run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView flares = top().requireView().findViewById(R.id.flares_rview);
        // Waits until the flare list holds more than one entry, then the first is tapped and
        // saved.
        idleUntil(() -> flares.getChildCount() > 1);
        TestPhotos.assertCovers(top().requireView());
        flares.getChildAt(0).performClick();
        click(R.id.btn_flares_save);

        pauseBetweenClicks();
        click(R.id.btn_save);
        idleUntil(() -> !MyApplication.getInstance().getSelectedImages().get(0).getImagePath().equals(before));
        Bitmap saved = BitmapFactory.decodeFile(MyApplication.getInstance().getSelectedImages().get(0).getImagePath());
        int[] c = centre(saved);
        // Brighter overall, and warm: red rose far more than blue.
        assertTrue(c[0] + c[1] + c[2] > 100 + 110 + 120 + 120);
        // With the sum check above, grey-blue's 330 must grow past 450, and red must rise more
        // than 60 beyond blue; e.g. red 100 to 220 and blue 120 to 170 passes, since 120 > 50 +
        // 60.
        assertTrue(c[0] - 100 > c[2] - 120 + 60);
        // The flare (top left) lights the picture beyond the rest of it.
        int flare = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 4);
        assertTrue(Color.blue(flare) > c[2]);
    }

    private Fragment open(Fragment panel) {
        // Cleared so that save() can only pass on a callback made after this panel opened.
        result.set(null);
        // Added to the back stack in the editing container; top() then idles so the commit lands
        // before the panel is returned.
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.view_add_fragment_edit, panel).addToBackStack(null).commit();
        return top();
    }

    private Bitmap save(Fragment panel, int saveId) {
        // The idle lets the save's callback run before result is read.
        panel.requireView().findViewById(saveId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.get());
        return result.get();
    }

    private static Bitmap photo() {
        // Every pixel is GREY_BLUE, so the centre pixel read back reflects only what the panel did
        // to that colour.
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREY_BLUE);
        return b;
    }

    private static Bundle overlay(String kind) {
        // The "overlay" argument picks the overlay kind; the tests pass TEXTURE and NOISE.
        Bundle args = new Bundle();
        args.putString("overlay", kind);
        return args;
    }

    @Test
    public void adjustmentsApplyOnceEachAndTheSliderWeighsTheOverlay() {
        screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        Fragment adjust = open(ImageAdjustFragment.newInstance(result::set, photo()));
        SeekBar slider = adjust.requireView().findViewById(R.id.adjust_seekbar);
        slider.setProgress(60);
        // Setting 60 and then 80 checks that the second move replaces the first rather than adding
        // to it.
        slider.setProgress(80); // brightness +0.3 replaces +0.1
        adjust.requireView().findViewById(R.id.btn_contrast).performClick();
        slider.setProgress(100); // contrast 1.5
        int[] out = centre(save(adjust, R.id.btn_adjust_save));
        int[] in = {100, 110, 120};
        for (int c = 0; c < 3; c++) {
            // Brightness adds 0.3 × 255 = 76.5, capped at 255, then contrast 1.5 stretches about
            // 127.5: red 100 goes to 176.5 and then 201, green to 216, blue to 231. Had the two
            // moves stacked as +0.4, red would reach about 239, outside the 2-step tolerance.
            float expected = (Math.min(255, in[c] + 76.5f) - 127.5f) * 1.5f + 127.5f;
            assertTrue(Math.abs(out[c] - Math.min(255, expected)) <= 2);
        }

        // The orange texture tints (more red, less blue), at full weight more than at the first 40%.
        int[] light = centre(save(open(OverlayFragment.newInstance(overlay("TEXTURE"), result::set, photo())), R.id.btn_overlay_save));
        // A second texture panel on a new photo, this time saved with its slider at 100.
        Fragment strong = open(OverlayFragment.newInstance(overlay("TEXTURE"), result::set, photo()));
        ((SeekBar) strong.requireView().findViewById(R.id.overlay_seekbar)).setProgress(100);
        int[] full = centre(save(strong, R.id.btn_overlay_save));
        // Red must rise above 100 and blue fall below 120, each further at full weight than with
        // the slider left where it opens.
        assertTrue(100 < light[0] && light[0] < full[0]);
        assertTrue(120 > light[2] && light[2] > full[2]);

        // Leaving the NOISE panel by its exit removes it without a callback, so result stays null
        // from open().
        Fragment noise = open(OverlayFragment.newInstance(overlay("NOISE"), result::set, photo()));
        noise.requireView().findViewById(R.id.btn_overlay_exit).performClick();
        assertNull(top());
        assertNull(result.get());
    }

    @Test
    public void warmthChosenFirstStartsNeutral() {
        screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        Fragment adjust = open(ImageAdjustFragment.newInstance(result::set, photo()));
        adjust.requireView().findViewById(R.id.btn_warmth).performClick();
        // Picking warmth first sets the slider to 25 before any drag.
        assertEquals(25, ((SeekBar) adjust.requireView().findViewById(R.id.adjust_seekbar)).getProgress());
    }
}
