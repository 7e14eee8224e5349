/*
 * Unit checks for BitmapTransforms sizing: cropToFit scales a bitmap by one factor so it fits
 * inside a target box, and composeBlurBackground places the fitted bitmap, centred, on a canvas of
 * the target size. Solid bitmaps from filled() make every pixel predictable.
 */
package com.ralviria.foldergallery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapTransformsTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void cropToFitKeepsAspectInsideTarget() {
        // 400 x 100 into 200 x 200: the factor is the smaller of 200 / 400 and 200 / 100, which is
        // 0.5, giving 200 x 50.
        Bitmap wide = BitmapTransforms.cropToFit(filled(400, 100, Color.RED), 200, 200);
        assertEquals(200, wide.getWidth());
        assertEquals(50, wide.getHeight());

        // 100 x 400 into 200 x 300: the smaller of 2 and 0.75 is 0.75, giving 75 x 300.
        Bitmap tall = BitmapTransforms.cropToFit(filled(100, 400, Color.RED), 200, 300);
        assertEquals(75, tall.getWidth());
        assertEquals(300, tall.getHeight());
    }

    @Test
    public void composeBlurBackgroundCentresFittedImageOnTargetSizedBackground() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap src = filled(400, 100, Color.BLUE);
        Bitmap fitted = filled(200, 50, Color.RED);

        // A 50-row band centred in 200 rows starts at (200 − 50) / 2 = 75 and so ends at row 124.
        Bitmap composed = BitmapTransforms.composeBlurBackground(context, src, fitted, 200, 200);

        assertEquals(200, composed.getWidth());
        assertEquals(200, composed.getHeight());
        // The fitted band covers rows 75 to 124 across the full width; the rows around it are
        // background. (RenderScript gives blank pixels under Robolectric, so the blur itself is
        // not checked here.)
        assertEquals(Color.RED, composed.getPixel(100, 75));
        assertEquals(Color.RED, composed.getPixel(100, 124));
        assertEquals(Color.RED, composed.getPixel(0, 100));
        // Rows 74 and 125 lie just outside the band and must not be the band's red.
        assertNotEquals(Color.RED, composed.getPixel(100, 74));
        assertNotEquals(Color.RED, composed.getPixel(100, 125));
    }
}
