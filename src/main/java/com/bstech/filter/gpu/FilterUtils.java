// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.bstech.filter.gpu.callbacks.BitmapCallback;
import com.bstech.filter.gpu.father.BaseFilter;

/**
 * Builds the overlay filters of the filter lists and applies them to bitmaps.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    /** A filter that blends the picture over an image with the item's blend type. */
    public static BaseFilter createFilter(Context context, int filterType, Bitmap bitmap) {
        return new BaseFilter(filterType, bitmap);
    }

    public static void applyFilter(Bitmap bitmap, BaseFilter filter, BitmapCallback callback) {
        BitmapFilterHelper.applyFilter(bitmap, filter, callback);
    }
}
