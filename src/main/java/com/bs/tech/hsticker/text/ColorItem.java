package com.bs.tech.hsticker.text;

/**
 * One swatch of the text color pickers: a solid color or a gradient. The colors array always has
 * at least two entries, because gradient shaders and GradientDrawable need two stops; a solid
 * color keeps the same color twice, so Arrays.equals on two solid items of one color is true.
 */
public class ColorItem {
    /**
     * Linear gradient across the width, from the first color on the left to the last on the right.
     */
    public static final int GRADIENT_LINEAR = 0;
    /**
     * Radial gradient from the first color in the center to the last at the edge.
     */
    public static final int GRADIENT_RADIAL = 1;

    private final int[] colors;
    private final int gradientType;
    /**
     * Swatch direction in degrees, as in a gradient drawable's android:angle: 0 runs left to
     * right, 90 bottom to top, 270 top to bottom.
     */
    private final int orientation;

    public ColorItem(int[] colors, int gradientType, int orientation) {
        if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }
        this.colors = colors;
        this.gradientType = gradientType;
        this.orientation = orientation;
    }

    public int[] getColors() {
        return colors;
    }

    public int getGradientType() {
        return gradientType;
    }

    public int getOrientation() {
        return orientation;
    }
}
