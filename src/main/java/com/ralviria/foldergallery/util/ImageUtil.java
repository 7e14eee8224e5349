/*
 * Decodes image files at a reduced sample size and turns them into display bitmaps. Each decoder
 * reads only the bounds first, then reads the EXIF orientation, then picks a power-of-two sample
 * size with calculateInSampleSize before the full decode. The requested width and height are
 * swapped for any orientation other than 1 or 3. decodeOrientedBitmap rotates with a Matrix and
 * feeds decodeScaledToFit. decodeBlurBackground and decodeJniBitmap pass the decode through
 * JniBitmapHolder and BitmapTransforms and return a composed result, with most failures reported
 * as a null return.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.xjnibitmap.JniBitmapHolder;

import java.io.IOException;

public class ImageUtil {

    /**
     * Doubles the sample size while halving the image still leaves both sides at or above the
     * request, so the result is a power of two. Whenever it exceeds 1, each decoded side stays at
     * or above the request. Example: 4000x3000 with a request of 1000x750 halves to 2000x1500,
     * passes at 1 and 2, stops at 4 because 500 < 1000, and returns 4, which decodes to 1000x750.
     * An image within the request returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    // Draws the bitmap scaled to fit and centered over a blurred copy of the background bitmap.
    public static Bitmap createBlurredBackground(Context context, Bitmap bitmap, Bitmap background, int targetWidth, int targetHeight) {
        // The canvas draws onto the bitmap returned by blurBitmapWithFlag, and that same bitmap is
        // the result.
        Bitmap blurBitmapWithFlag = BitmapBlur.blurBitmapWithFlag(context, background, 25, true);
        Canvas canvas = new Canvas(blurBitmapWithFlag);
        Paint paint = new Paint();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Fit to width first. Example: a 1000x500 bitmap on a 1080x1920 target scales by 1.08 to
        // 1080x540, leaving offsetY = (1920 - 540) / 2 = 690.
        float scale = ((float) targetWidth) / width;
        float heightScale = ((float) targetHeight) / height;
        float offsetY = (((float) targetHeight) - (height * scale)) / 2.0f;
        float offsetX = 0.0f;
        // A negative offsetY means the width fit overflows the height, so the code fits to height
        // and centers horizontally. Example: 500x1000 on 1080x1080 would be 2160 tall, so the
        // scale becomes 1.08 and offsetX = (1080 - 540) / 2 = 270.
        if (offsetY < 0.0f) {
            scale = heightScale;
            offsetY = 0.0f;
            offsetX = (((float) targetWidth) - (width * heightScale)) / 2.0f;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(offsetX, offsetY);
        // preScale prepends, so each pixel is scaled first and then moved by the offsets, which
        // are in target pixels; the reverse order would scale the offsets too.
        matrix.preScale(scale, scale);
        canvas.drawBitmap(bitmap, matrix, paint);
        return blurBitmapWithFlag;
    }

    /**
     * Copies into a mutable ARGB_8888 bitmap and recycles the input, so callers must stop using
     * original afterwards. A null input returns null.
     */
    private static Bitmap toArgb8888(Bitmap original) {
        if (original == null) {
            return null;
        }
        Bitmap newBitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        original.recycle();
        return newBitmap;
    }

    public static Bitmap decodeOrientedBitmap(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Uses the androidx ExifInterface; a missing tag reads as 1.
        int orientation = new androidx.exifinterface.media.ExifInterface(path).getAttributeInt("Orientation", 1);
        int sampleSize;
        // Orientations other than 1 and 3 are treated as stored sideways, so the request is
        // swapped. Example: a 1080x1920 request for orientation 6 is measured against 1920x1080.
        if (orientation == 1 || orientation == 3) {
            sampleSize = calculateInSampleSize(options, width, height);
        } else {
            sampleSize = calculateInSampleSize(options, height, width);
        }
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            // A failed decode is printed and leaves bitmap null.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float degrees = 0.0f;
        // Maps 3 to 180, 6 to 90 and 8 to 270 degrees. Every other value, including the mirrored
        // ones, keeps 0 and returns the decode unrotated.
        if (orientation != 3) {
            if (orientation != 6) {
                if (orientation == 8) {
                    degrees = 270.0f;
                }
            } else {
                degrees = 90.0f;
            }
        } else {
            degrees = 180.0f;
        }
        if (degrees == 0.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        // Builds a new rotated, filtered bitmap. The unrotated decode is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the oriented decode scaled to fit inside maxWidth x maxHeight, keeping its aspect
     * ratio.
     */
    public static Bitmap decodeScaledToFit(String path, int maxWidth, int maxHeight) {
        try {
            Bitmap decodeOrientedBitmap = decodeOrientedBitmap(path, maxWidth, maxHeight);
            if (decodeOrientedBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                decodeOrientedBitmap = toArgb8888(decodeOrientedBitmap);
            }
            Bitmap bitmap = decodeOrientedBitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // An exact size match returns without an extra copy.
            if (width == maxWidth && height == maxHeight) {
                return bitmap;
            }
            float widthF = (float) width;
            float heightF = (float) height;
            // The smaller ratio keeps both sides within bounds. Example: a 1000x750 decode with
            // bounds of 800x800 gets min(0.8, 1.067) = 0.8 and becomes 800x600.
            float scale = Math.min((((float) maxWidth) * 1.0f) / widthF, (((float) maxHeight) * 1.0f) / heightF);
            return Bitmap.createScaledBitmap(bitmap, (int) (widthF * scale), (int) (heightF * scale), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads orientation as text from the framework ExifInterface. A missing tag counts as 1. A
     * non-numeric tag becomes 0, which takes the swapped sample-size branch and triggers no holder
     * call.
     */
    public static Bitmap decodeBlurBackground(Context context, String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String attribute = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation;
            if (attribute != null) {
                try {
                    orientation = Integer.parseInt(attribute);
                } catch (NumberFormatException e) {
                    orientation = 0;
                }
            } else {
                orientation = 1;
            }
            int sampleSize;
            if (orientation == 1 || orientation == 3) {
                sampleSize = calculateInSampleSize(options, width, height);
            } else {
                sampleSize = calculateInSampleSize(options, height, width);
            }
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
            JniBitmapHolder jniBitmapHolder = new JniBitmapHolder(decodeFile);
            // Orientation 8 calls h(), 6 calls i() and 3 calls g(). Other values call none of
            // them.
            if (orientation != 3) {
                if (orientation != 6) {
                    if (orientation == 8) {
                        jniBitmapHolder.h();
                    }
                } else {
                    jniBitmapHolder.i();
                }
            } else {
                jniBitmapHolder.g();
            }
            // If cropToFit returns null, the method falls through to return null without calling
            // d() on any holder.
            Bitmap cropToFit = BitmapTransforms.cropToFit(jniBitmapHolder.e(), width, height);
            if (cropToFit != null) {
                Bitmap composed = BitmapTransforms.composeBlurBackground(context, jniBitmapHolder.e(), cropToFit, width, height);
                // Runs only after composing, on holders for the cropped bitmap, the oriented
                // holder and the original decode.
                new JniBitmapHolder(cropToFit).d();
                jniBitmapHolder.d();
                new JniBitmapHolder(decodeFile).d();
                return composed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs the same pipeline as decodeBlurBackground, using composeBlurBackgroundJni, and wraps
     * the result in a new JniBitmapHolder. A null crop or composition returns null. The inner try
     * catches decode and compose failures, and the outer one catches bounds and EXIF failures.
     */
    public static JniBitmapHolder decodeJniBitmap(Context context, String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String attribute = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation;
            if (attribute != null) {
                try {
                    orientation = Integer.parseInt(attribute);
                } catch (NumberFormatException e) {
                    orientation = 0;
                }
            } else {
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
            int sampleSize;
            if (orientation == ExifInterface.ORIENTATION_NORMAL || orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                sampleSize = calculateInSampleSize(options, width, height);
            } else {
                sampleSize = calculateInSampleSize(options, height, width);
            }
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            try {
                Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
                JniBitmapHolder jniBitmapHolder = new JniBitmapHolder(decodeFile);
                if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                    if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            jniBitmapHolder.h();
                        }
                    } else {
                        jniBitmapHolder.i();
                    }
                } else {
                    jniBitmapHolder.g();
                }
                Bitmap cropToFit = BitmapTransforms.cropToFit(jniBitmapHolder.e(), width, height);
                if (cropToFit != null) {
                    Bitmap composeBlurBackgroundJni = BitmapTransforms.composeBlurBackgroundJni(context, jniBitmapHolder.e(), cropToFit, width, height);
                    if (composeBlurBackgroundJni != null) {
                        new JniBitmapHolder(cropToFit).d();
                        jniBitmapHolder.d();
                        new JniBitmapHolder(decodeFile).d();
                        return new JniBitmapHolder(composeBlurBackgroundJni);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }
}
