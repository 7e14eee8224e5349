/*
 * Decodes an image file into a bitmap that is scaled to a target size and turned upright from its
 * EXIF orientation. Each public load runs readRotation, then a measure method, then decodeScaled.
 * The first two store their results in rotation, width and height, which decodeScaled reads, so
 * the order matters and each call overwrites the previous call's values.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapLoader {

    private int width;
    private int height;
    float rotation;
    private Bitmap decodedBitmap;
    private Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Example: a 4000x3000 source with newWidth 1000 gives ratio 1.333, so width becomes 1000 and
     * height 750. A 3000x4000 source gives height 1000 and width 750.
     */
    private void measureBounds(String path, int newWidth) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float ratio = (float) options.outWidth / (float) options.outHeight;

        // The longer side gets the requested size
        float newHeight;
        if (ratio > 1) {
            newHeight = newWidth / ratio;
        } else {
            newHeight = newWidth;
            newWidth = (int) (newHeight * ratio);
        }

        width = newWidth;
        height = (int) newHeight;
    }

    /**
     * The result covers the box rather than fitting inside it. With a 1000x1000 box, a 3000x4000
     * source gives 1000x1333 and a 4000x3000 source gives 1333x1000.
     */
    private void measureBoundsBox(String path, int newWidth, int newHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float ratio = (float) options.outWidth / (float) options.outHeight;

        // Portrait images keep the requested width, others keep the requested height
        if (ratio < 1) {
            newHeight = (int) (newWidth / ratio);
        } else {
            newWidth = (int) (newHeight * ratio);
        }

        width = newWidth;
        height = (int) newHeight;
    }

    /**
     * An IOException while reading the tags yields 0, and so does any orientation value other than
     * the three plain rotations.
     */
    private float readRotation(String path) {
        int result;

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
            result = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        switch (result) {
            case ExifInterface.ORIENTATION_NORMAL:
                return 0;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90f;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;

            default:
                return 0;
        }
    }

    /**
     * Decodes in two passes: first only the dimensions, then the pixels with a power-of-two sample
     * size. A matrix then scales the result to the exact target and applies rotation. Returns null
     * if the file is missing or decoding fails.
     */
    private Bitmap decodeScaled(String path, int newWidth, int newHeight) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            int scale = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(path), null, options);

            int w = options.outWidth;
            int h = options.outHeight;

            // For a 4000-wide source and a target of 1000, this loop stops at scale 2 with w at
            // 2000.
            while (w / 2 > newWidth) {
                w /= 2;
                h /= 2;
                scale *= 2;
            }

            // The factors are taken against the subsampled size. In the example above both are
            // 0.5, so a 2000x1500 decode ends at 1000x750.
            float newScalex = (float) newWidth / (float) w;
            float newScaley = (float) newHeight / (float) h;

            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = scale;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decodedBitmap = BitmapFactory.decodeStream(new FileInputStream(path), null, options);

            if (decodedBitmap == null) {
                return null;
            } else {

                Matrix matrix = new Matrix();
                matrix.postScale(newScalex, newScaley);
                // Rotation comes after scaling, so for 90 or 270 degrees the returned bitmap has
                // width and height swapped relative to the measured size.
                matrix.postRotate(rotation);

                return Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(),
                        decodedBitmap.getHeight(), matrix, true);
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "Image format not supported...please choose other image...", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public Bitmap loadFitWidth(String path, int newWidth) {
        rotation = readRotation(path);
        measureBounds(path, newWidth);
        return decodeScaled(path, width, height);
    }

    public Bitmap loadFitBox(String path, int newWidth, int newHeight) {
        rotation = readRotation(path);
        measureBoundsBox(path, newWidth, newHeight);
        return decodeScaled(path, width, height);
    }
}
