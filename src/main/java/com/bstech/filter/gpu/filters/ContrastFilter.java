// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/** Scales each channel's distance from mid grey: 1 unchanged, below 1 flatter, above 1 harder. */
public class ContrastFilter extends GPUImageFilter {
    private float contrast;

    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp((i - 127.5f) * contrast + 127.5f);
        }
        mapChannels(pixels, table, table, table);
    }
}
