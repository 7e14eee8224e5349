package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The scaling and compositing steps behind ImageUtil's blurred-background decodes. Every method
 * returns a new ARGB_8888 bitmap and leaves its inputs as they were, so callers may free them.
 */
public class BitmapTransforms {

    private static final int BLUR_RADIUS = 25;

    /**
     * Scales the bitmap to fit inside width x height with its aspect ratio kept, the smaller ratio
     * winning. For example, 1000x500 into 720x720 gives 720x360 and 500x1000 gives 360x720.
     * Returns null for a null or empty bitmap or target.
     */
    public static Bitmap cropToFit(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled() || width <= 0 || height <= 0
                || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int fitWidth = Math.max(1, Math.min(width, Math.round(bitmap.getWidth() * scale)));
        int fitHeight = Math.max(1, Math.min(height, Math.round(bitmap.getHeight() * scale)));
        Bitmap fitted = Bitmap.createBitmap(fitWidth, fitHeight, Bitmap.Config.ARGB_8888);
        new Canvas(fitted).drawBitmap(bitmap, null, new Rect(0, 0, fitWidth, fitHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return fitted;
    }

    /**
     * Builds a width x height picture: the source scaled to cover the whole area (centred, the
     * overflow cut off) and blurred as the background, with the fitted image drawn centred on it.
     * If the blur is not available the background is the unblurred cover copy. Returns null for a
     * null source or fitted image or an empty target.
     */
    public static Bitmap composeBlurBackground(Context context, Bitmap src, Bitmap fitted, int width, int height) {
        if (src == null || fitted == null || src.isRecycled() || fitted.isRecycled() || width <= 0 || height <= 0
                || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Cover: the larger ratio fills both sides. For example, 1000x500 into 720x720 scales by
        // 1.44 to 1440x720, placed at x -360.
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        float coverWidth = src.getWidth() * scale;
        float coverHeight = src.getHeight() * scale;
        float left = (width - coverWidth) / 2f;
        float top = (height - coverHeight) / 2f;
        new Canvas(background).drawBitmap(src, null, new RectF(left, top, left + coverWidth, top + coverHeight), paint);

        Bitmap blurred = BitmapBlur.blurBitmapWithFlag(context, background, BLUR_RADIUS, true);
        Bitmap result;
        if (blurred != null && blurred.isMutable()) {
            background.recycle();
            result = blurred;
        } else {
            result = background;
        }
        new Canvas(result).drawBitmap(fitted, (width - fitted.getWidth()) / 2, (height - fitted.getHeight()) / 2, paint);
        return result;
    }

    /**
     * The same composite as {@link #composeBlurBackground}, for the decode whose result is kept in
     * a JniBitmapHolder. Returns null when the composite cannot be built, including when memory runs
     * out.
     */
    public static Bitmap composeBlurBackgroundJni(Context context, Bitmap src, Bitmap fitted, int width, int height) {
        try {
            return composeBlurBackground(context, src, fitted, width, height);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
