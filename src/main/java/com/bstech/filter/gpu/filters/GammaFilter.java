// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/** Raises each channel (0..1) to the power gamma: 1 unchanged, below 1 lighter, above 1 darker. */
public class GammaFilter extends GPUImageFilter {
    private float gamma;

    public GammaFilter(float gamma) {
        this.gamma = gamma;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((float) Math.pow(i / 255.0, gamma) * 255f);
        }
        mapChannels(pixels, table, table, table);
    }
}
