// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/** Adds brightness * 255 to every channel: -1 is black, 0 unchanged, 1 white. */
public class BrightnessFilter extends GPUImageFilter {
    private float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = clamp(i + brightness * 255f);
        }
        mapChannels(pixels, table, table, table);
    }
}
