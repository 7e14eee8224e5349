// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.father;

import android.graphics.Bitmap;

/**
 * A filter that blends a second picture (an overlay texture or noise) over the image, stretched
 * to the image's size. The blend mode is one of the FilterUtils types; the intensity sets the
 * overlay's weight.
 */
public class BaseFilter extends GPUImageFilter {
    public static final int BLEND_SCREEN = 1;
    public static final int BLEND_OVERLAY = 2;

    private final int blendMode;
    private final Bitmap texture;

    public BaseFilter(int blendMode, Bitmap texture) {
        this.blendMode = blendMode;
        this.texture = texture;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (texture == null || texture.isRecycled()) {
            return;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(texture, width, height, true);
        int[] over = new int[width * height];
        scaled.getPixels(over, 0, width, 0, 0, width, height);
        if (scaled != texture) {
            scaled.recycle();
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int o = over[i];
            int r = blend((p >> 16) & 0xff, (o >> 16) & 0xff);
            int g = blend((p >> 8) & 0xff, (o >> 8) & 0xff);
            int b = blend(p & 0xff, o & 0xff);
            // The overlay's own alpha weighs it too.
            pixels[i] = mix(p, (p & 0xff000000) | (r << 16) | (g << 8) | b, ((o >>> 24) & 0xff) / 255f);
        }
    }

    private int blend(int base, int top) {
        if (blendMode == BLEND_SCREEN) {
            return 255 - (255 - base) * (255 - top) / 255;
        }
        return base < 128 ? 2 * base * top / 255 : 255 - 2 * (255 - base) * (255 - top) / 255;
    }
}
