package com.elmerio.custom.rangeseekbar;

import android.content.Context;

/**
 * Density helpers for the range seek bar and its callers.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * Multiplies dp by the display density of context and rounds to the nearest pixel. A value of
     * 0 (or a null context) gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null || dp == 0f) {
            return 0;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
