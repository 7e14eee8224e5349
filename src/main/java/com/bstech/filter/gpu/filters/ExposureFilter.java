// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/** Exposure in stops: each channel is multiplied by 2^exposure (0 unchanged). */
public class ExposureFilter extends GPUImageFilter {
    private float exposure;

    public ExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float factor = (float) Math.pow(2.0, exposure);
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp(i * factor);
        }
        mapChannels(pixels, table, table, table);
    }
}
