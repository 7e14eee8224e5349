// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.father;

import android.graphics.Bitmap;

/**
 * The filter library's base filter. Here filters run on the CPU: a filter changes an ARGB pixel
 * array in place ({@link #filterPixels}); its intensity (0..1, default 1) mixes the result with
 * the unfiltered pixels, so 0.4 keeps 60% of the original.
 */
public class GPUImageFilter {
    private float intensity = 1f;

    public void setIntensity(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
    }

    public float getIntensity() {
        return intensity;
    }

    /** Changes the ARGB pixels of a width x height image in place. The base filter keeps them. */
    protected void filterPixels(int[] pixels, int width, int height) {
    }

    /** Filters the pixels in place, weighted by the intensity. */
    public final void apply(int[] pixels, int width, int height) {
        if (intensity <= 0f) {
            return;
        }
        if (intensity >= 1f) {
            filterPixels(pixels, width, height);
            return;
        }
        int[] original = pixels.clone();
        filterPixels(pixels, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = mix(original[i], pixels[i], intensity);
        }
    }

    /** A new ARGB_8888 bitmap: the source with this filter applied. The source is not changed. */
    public Bitmap applyTo(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        apply(pixels, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    protected static int clamp(float v) {
        return v < 0f ? 0 : (v > 255f ? 255 : Math.round(v));
    }

    /** a + (b - a) * t per channel; the alpha of a is kept. */
    protected static int mix(int a, int b, float t) {
        int r = clamp(((a >> 16) & 0xff) + (((b >> 16) & 0xff) - ((a >> 16) & 0xff)) * t);
        int g = clamp(((a >> 8) & 0xff) + (((b >> 8) & 0xff) - ((a >> 8) & 0xff)) * t);
        int bl = clamp((a & 0xff) + ((b & 0xff) - (a & 0xff)) * t);
        return (a & 0xff000000) | (r << 16) | (g << 8) | bl;
    }

    /** Maps each colour channel of every pixel through a 256-entry table; alpha is kept. */
    protected static void mapChannels(int[] pixels, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (red[(p >> 16) & 0xff] << 16)
                    | (green[(p >> 8) & 0xff] << 8) | blue[p & 0xff];
        }
    }
}
