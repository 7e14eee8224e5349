package textdata;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import com.bs.tech.hsticker.text.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the text color swatches and turns ColorItems into shaders and drawable orientations.
 */
public class ColorItemSource {

    private static final int[] SOLID_COLORS = {
            0xFFFFFFFF, // white, first: plain text falls back to colorItems[0]
            0xFF000000,
            0xFF9E9E9E,
            0xFFF44336,
            0xFFFF9800,
            0xFFFFEB3B,
            0xFF4CAF50,
            0xFF00BCD4,
            0xFF2196F3,
            0xFF3F51B5,
            0xFF9C27B0,
            0xFFE91E63,
    };

    private static final int[][] GRADIENTS = {
            {0xFFFF9A00, 0xFFFF3D77},
            {0xFF00C6FF, 0xFF0072FF},
            {0xFFF7FF00, 0xFFDB36A4},
            {0xFF56AB2F, 0xFFA8E063},
            {0xFF8E2DE2, 0xFF4A00E0},
    };

    /**
     * The solid colors, white first, then the two-color gradients, all left to right.
     */
    public static List<ColorItem> createColorItems() {
        List<ColorItem> items = new ArrayList<>();
        for (int color : SOLID_COLORS) {
            items.add(new ColorItem(new int[]{color}, ColorItem.GRADIENT_LINEAR, 0));
        }
        for (int[] colors : GRADIENTS) {
            items.add(new ColorItem(colors.clone(), ColorItem.GRADIENT_LINEAR, 0));
        }
        return items;
    }

    /**
     * Color of new plain text stickers: solid white.
     */
    public static ColorItem defaultColor() {
        return new ColorItem(new int[]{Color.WHITE}, ColorItem.GRADIENT_LINEAR, 0);
    }

    /**
     * Builds a ColorItem from color strings such as "#FF0072FF", as text art presets give them.
     * Strings Color.parseColor rejects are skipped; with no valid color left, returns null.
     */
    public static ColorItem createColorItem(List<String> colorStrings, int gradientType) {
        if (colorStrings == null) {
            return null;
        }
        List<Integer> parsed = new ArrayList<>();
        for (String value : colorStrings) {
            if (value == null) {
                continue;
            }
            try {
                parsed.add(Color.parseColor(value.trim()));
            } catch (IllegalArgumentException e) {
                // not a color string; skipped
            }
        }
        if (parsed.isEmpty()) {
            return null;
        }
        int[] colors = new int[parsed.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = parsed.get(i);
        }
        return new ColorItem(colors, gradientType, 0);
    }

    /**
     * Shader spanning a width x height area. Linear runs left to right across the width; radial
     * spreads from the center to the farther edge. A single color gives a uniform fill.
     */
    public static Shader createShader(int[] colors, int gradientType, int width, int height) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }
        // Gradients need a non-empty span; a radius of 0 would throw.
        int w = Math.max(width, 1);
        int h = Math.max(height, 1);
        if (gradientType == ColorItem.GRADIENT_RADIAL) {
            return new RadialGradient(w / 2f, h / 2f, Math.max(w, h) / 2f, colors, null, Shader.TileMode.CLAMP);
        }
        return new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP);
    }

    /**
     * Maps an angle in degrees, as in a gradient drawable's android:angle, to the drawable
     * orientation: 0 is left to right, 90 bottom to top, 180 right to left, 270 top to bottom.
     * Other angles round to the nearest multiple of 45.
     */
    public static GradientDrawable.Orientation toOrientation(int angle) {
        int normalized = ((Math.round(angle / 45f) * 45) % 360 + 360) % 360;
        switch (normalized) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
