package com.bs.tech.hsticker.text;

import android.graphics.Bitmap;

/**
 * A label frame for text art: the frame bitmap and the rectangle inside it where the text goes,
 * in the frame's pixels.
 */
public class LabelItem {
    private final Bitmap bitmap;
    private final int left;
    private final int top;
    private final int textWidth;
    private final int textHeight;
    private final int alpha;

    public LabelItem(Bitmap bitmap, int left, int top, int textWidth, int textHeight, int alpha) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.alpha = alpha;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }
}
