// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/** Moves each colour away from (above 1) or towards (below 1, 0 is grey) its luminance. */
public class SaturationFilter extends GPUImageFilter {
    private float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float lum = 0.2125f * r + 0.7154f * g + 0.0721f * b;
            pixels[i] = (p & 0xff000000) | (clamp(lum + (r - lum) * saturation) << 16)
                    | (clamp(lum + (g - lum) * saturation) << 8) | clamp(lum + (b - lum) * saturation);
        }
    }
}
