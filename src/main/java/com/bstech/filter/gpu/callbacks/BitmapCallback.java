package com.bstech.filter.gpu.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Receives the bitmap a filter was applied to (null when there was nothing to filter).
 */
public interface BitmapCallback {
    void onBitmapReady(@Nullable Bitmap bitmap);
}
