// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/**
 * Colour temperature: positive values warm the picture (more red, less blue), negative values cool
 * it; 0 leaves it. The shift is weighted by the shadows and highlights factors (1 is full) in the
 * dark and the light parts of the picture.
 */
public class TemperatureFilter extends GPUImageFilter {
    private float temperature;
    private final float shadows;
    private final float highlights;

    public TemperatureFilter(float temperature, float shadows, float highlights) {
        this.temperature = temperature;
        this.shadows = shadows;
        this.highlights = highlights;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float light = (r + g + b) / 765f;
            float shift = temperature * 40f * (shadows * (1f - light) + highlights * light);
            pixels[i] = (p & 0xff000000) | (clamp(r + shift) << 16) | (g << 8) | clamp(b - shift);
        }
    }
}
