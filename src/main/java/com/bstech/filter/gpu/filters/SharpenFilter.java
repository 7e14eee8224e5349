// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.filters;

import com.bstech.filter.gpu.father.GPUImageFilter;

/**
 * Sharpens by adding sharpness times the difference between a pixel and its four neighbours at
 * the given distance (in pixels, at least 1). Sharpness 0 leaves the image as it is.
 */
public class SharpenFilter extends GPUImageFilter {
    private float sharpness;
    private final float distance;

    public SharpenFilter(float sharpness, float distance) {
        this.sharpness = sharpness;
        this.distance = distance;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        if (sharpness == 0f) {
            return;
        }
        int d = Math.max(1, Math.round(distance));
        int[] src = pixels.clone();
        for (int y = 0; y < height; y++) {
            int up = Math.max(0, y - d) * width;
            int down = Math.min(height - 1, y + d) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - d);
                int right = Math.min(width - 1, x + d);
                int c = src[y * width + x];
                int[] n = {src[up + x], src[down + x], src[y * width + left], src[y * width + right]};
                int out = c & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int v = (c >> shift) & 0xff;
                    int sum = 0;
                    for (int q : n) {
                        sum += (q >> shift) & 0xff;
                    }
                    out |= clamp(v + sharpness * (v - sum / 4f)) << shift;
                }
                pixels[y * width + x] = out;
            }
        }
    }
}
