package com.ralviria.foldergallery.view;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels with the display density of the given
 * context, rounded to the nearest pixel. At density 2.0, 10dp gives 20px and 2.3dp gives 5px.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    /**
     * Same conversion as {@link #dpToPx}; kept as the short name the timeline views use.
     */
    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
