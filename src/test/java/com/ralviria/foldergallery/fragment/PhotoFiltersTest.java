package com.ralviria.foldergallery.fragment;

import static com.ralviria.foldergallery.TestPhotos.idleUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bstech.filter.FilterFragment;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.activity.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFiltersTest {

    private final AtomicReference<Bitmap> result = new AtomicReference<>();

    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(100, 110, 120));
        return b;
    }

    private static int[] rgb(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return new int[]{Color.red(p), Color.green(p), Color.blue(p)};
    }

    private Fragment open(FragmentActivity screen, Fragment panel) {
        result.set(null);
        screen.getSupportFragmentManager().beginTransaction()
                .add(R.id.view_add_fragment_edit, panel).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private Bitmap save(Fragment panel, int saveId) {
        panel.requireView().findViewById(saveId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void filterBrightnessOverlayAndFlareChangeThePhoto() {
        FragmentActivity screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        Bitmap original = photo();

        Fragment filter = open(screen, FilterFragment.newInstance(original, result::set));
        LinearLayout names = filter.requireView().findViewById(R.id.filter_list);
        names.getChildAt(4).performClick(); // Warm
        Bitmap warm = save(filter, R.id.btn_filter_save);
        assertTrue(rgb(warm)[0] > 100 && rgb(warm)[2] < 120);

        Fragment adjust = open(screen, ImageAdjustFragment.newInstance(result::set, warm));
        ((SeekBar) adjust.requireView().findViewById(R.id.adjust_seekbar)).setProgress(80);
        Bitmap bright = save(adjust, R.id.btn_adjust_save);
        for (int c = 0; c < 3; c++) {
            assertTrue(rgb(bright)[c] > rgb(warm)[c] + 20);
        }

        android.os.Bundle args = new android.os.Bundle();
        args.putString("overlay", "TEXTURE");
        Fragment overlay = open(screen, OverlayFragment.newInstance(args, result::set, bright));
        Bitmap light = save(overlay, R.id.btn_overlay_save);
        overlay = open(screen, OverlayFragment.newInstance(args, result::set, bright));
        ((SeekBar) overlay.requireView().findViewById(R.id.overlay_seekbar)).setProgress(100);
        Bitmap full = save(overlay, R.id.btn_overlay_save);
        // The orange texture tints: more red, less blue; at full weight more than at 40%.
        assertTrue(rgb(bright)[0] < rgb(light)[0] && rgb(light)[0] < rgb(full)[0]);
        assertTrue(rgb(bright)[2] > rgb(light)[2] && rgb(light)[2] > rgb(full)[2]);

        Fragment flares = open(screen, FlareEditorFragment.newInstance(result::set, full));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = flares.requireView().findViewById(R.id.flares_rview);
        idleUntil(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Bitmap flared = save(flares, R.id.btn_flares_save);
        int brighter = 0;
        for (int y = 0; y < flared.getHeight(); y++) {
            for (int x = 0; x < flared.getWidth(); x++) {
                if (Color.red(flared.getPixel(x, y)) + Color.blue(flared.getPixel(x, y)) > Color.red(full.getPixel(x, y)) + Color.blue(full.getPixel(x, y))) brighter++;
            }
        }
        assertTrue(brighter > 0);
    }

    @Test
    public void eachAdjustmentIsAppliedOnceWithItsLatestValueAndCloseKeepsThePhoto() {
        FragmentActivity screen = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        Fragment adjust = open(screen, ImageAdjustFragment.newInstance(result::set, photo()));
        SeekBar slider = adjust.requireView().findViewById(R.id.adjust_seekbar);
        slider.setProgress(60);
        slider.setProgress(80); // brightness +0.3 replaces +0.1
        adjust.requireView().findViewById(R.id.btn_contrast).performClick();
        slider.setProgress(100); // contrast 1.5
        int[] out = rgb(save(adjust, R.id.btn_adjust_save));
        int[] in = {100, 110, 120};
        for (int c = 0; c < 3; c++) {
            float expected = (Math.min(255, in[c] + 76.5f) - 127.5f) * 1.5f + 127.5f;
            assertTrue(Math.abs(out[c] - Math.min(255, expected)) <= 2);
        }

        Fragment overlay = open(screen, OverlayFragment.newInstance(noise(), result::set, photo()));
        overlay.requireView().findViewById(R.id.btn_overlay_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.get());
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.view_add_fragment_edit));
    }

    private static android.os.Bundle noise() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("overlay", "NOISE");
        return args;
    }
}
