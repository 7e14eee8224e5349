// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filter list entry whose filter blends a picture read from the assets over the image. The
 * picture is decoded on first use; null if the asset cannot be read.
 */
public class BitmapFilterItem extends FilterItem {
    private final Context context;
    private Bitmap bitmap;

    public BitmapFilterItem(Context context, String assetPath, int filterType) {
        super(assetPath, filterType);
        this.context = context.getApplicationContext();
    }

    public Bitmap getBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            try (InputStream in = context.getAssets().open(getAssetPath())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
