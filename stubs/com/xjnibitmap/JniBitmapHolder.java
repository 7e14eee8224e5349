// Stands in for the JNI bitmap library (com.xjnibitmap.JniBitmapHolder), which no registry serves
// and whose native library cannot load here. The original keeps the pixels in native memory; this
// one keeps the Bitmap in Java memory. Only what ImageUtil calls, under the names it calls them.
package com.xjnibitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Holds one bitmap that can be turned in place, handed back and freed.
 */
public class JniBitmapHolder {
    private final Bitmap original;
    private Bitmap bitmap;

    public JniBitmapHolder(Bitmap bitmap) {
        this.original = bitmap;
        this.bitmap = bitmap;
    }

    /**
     * Frees the held bitmap.
     */
    public void d() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * Gives the held bitmap back, or null once freed.
     */
    public Bitmap e() {
        return bitmap;
    }

    /**
     * Turns the held bitmap by 180 degrees.
     */
    public void g() {
        rotate(180);
    }

    /**
     * Turns the held bitmap by 90 degrees counter-clockwise (270 clockwise).
     */
    public void h() {
        rotate(270);
    }

    /**
     * Turns the held bitmap by 90 degrees clockwise.
     */
    public void i() {
        rotate(90);
    }

    private void rotate(float degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // A turn made here replaces an earlier one; the caller's own bitmap is left to the caller.
        if (bitmap != original && bitmap != rotated) {
            bitmap.recycle();
        }
        bitmap = rotated;
    }
}
