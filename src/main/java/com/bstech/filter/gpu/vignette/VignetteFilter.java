// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu.vignette;

import com.bstech.filter.gpu.father.GPUImageFilter;

/**
 * Darkens the picture towards its corners. The vignette (0..1) is how dark the corners get; the
 * darkening starts at a quarter of the way from the centre to the corners.
 */
public class VignetteFilter extends GPUImageFilter {
    private float vignette;

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float max = (float) Math.hypot(cx, cy);
        if (max == 0f) {
            return;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float t = ((float) Math.hypot(x - cx, y - cy) / max - 0.25f) / 0.75f;
                if (t <= 0f) {
                    continue;
                }
                float smooth = t * t * (3f - 2f * t);
                float keep = 1f - vignette * smooth;
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = (p & 0xff000000) | (clamp(((p >> 16) & 0xff) * keep) << 16)
                        | (clamp(((p >> 8) & 0xff) * keep) << 8) | clamp((p & 0xff) * keep);
            }
        }
    }
}
