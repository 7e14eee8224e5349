// Stand-in for com.xiaopo.flying:sticker, which no registry serves: see StickerView.java.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on a StickerView: its content is drawn in its own box (0,0)-(width,height), placed on
 * the view by its matrix. A horizontal flip is kept in the matrix too.
 */
public abstract class Sticker {
    public static final int FLIP_HORIZONTALLY = 1;

    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** 0 (clear) to 255 (opaque). */
    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    /** Mirrors the content about its own centre and records it. */
    public void flip(int direction) {
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            flippedHorizontally = !flippedHorizontally;
        }
    }

    /** The centre of the sticker's box, in view coordinates. */
    public PointF getMappedCenterPoint() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /**
     * The box's corners in view coordinates, as x,y pairs: left-top, right-top, left-bottom,
     * right-bottom as seen on screen (a horizontal flip swaps left and right back).
     */
    public float[] getMappedBoundPoints() {
        float w = getWidth(), h = getHeight();
        float l = flippedHorizontally ? w : 0, r = flippedHorizontally ? 0 : w;
        float[] p = {l, 0, r, 0, l, h, r, h};
        matrix.mapPoints(p);
        return p;
    }

    /** Whether the view point (x, y) falls inside the sticker's box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    /** The scale of the box on the view (x axis). */
    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }
}
