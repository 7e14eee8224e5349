// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import android.graphics.Bitmap;

import com.bstech.filter.gpu.callbacks.BitmapCallback;
import com.bstech.filter.gpu.father.GPUImageFilter;

/**
 * Applies a filter to a whole bitmap and hands the new bitmap to the callback (null for a missing
 * or recycled bitmap). The source is left as it was; without a filter it is copied unchanged.
 */
public final class BitmapFilterHelper {
    private BitmapFilterHelper() {
    }

    public static void applyFilter(Bitmap bitmap, GPUImageFilter filter, BitmapCallback callback) {
        if (bitmap == null || bitmap.isRecycled()) {
            callback.onBitmapReady(null);
            return;
        }
        callback.onBitmapReady((filter != null ? filter : new GPUImageFilter()).applyTo(bitmap));
    }
}
