// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Receives the bitmap a filter was applied to (null when there was nothing to filter).
 */
public interface BitmapCallback {
    void onBitmapReady(@Nullable Bitmap bitmap);
}
