// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter;

/**
 * Turns the adjust screen's slider positions into filter values. The sliders run 0..100 with the
 * unchanged picture at 50 (temperature: 0..50 with 25 unchanged; sharpen and vignette: 0 is none).
 */
public final class FilterValueConverter {
    private FilterValueConverter() {
    }

    /** -0.5..0.5, added to each channel as a fraction of white. */
    public static float toBrightness(int progress) {
        return (progress - 50) / 100f;
    }

    /** 0.5..1.5. */
    public static float toContrast(int progress) {
        return 0.5f + progress / 100f;
    }

    /** -1..1 stops. */
    public static float toExposure(int progress) {
        return (progress - 50) / 50f;
    }

    /** 0.5..1.5, darker above the middle. */
    public static float toGamma(int progress) {
        return 0.5f + progress / 100f;
    }

    /** 0 (grey)..2. */
    public static float toSaturation(int progress) {
        return progress / 50f;
    }

    /** 0..2. */
    public static float toSharpness(int progress) {
        return progress / 50f;
    }

    /** -1 (cool)..1 (warm). */
    public static float toTemperature(int progress) {
        return (progress - 25) / 25f;
    }

    /** 0..1. */
    public static float toVignette(int progress) {
        return progress / 100f;
    }
}
