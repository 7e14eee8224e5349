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
    public static final int FLIP_VERTICALLY = 2;

    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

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

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    /** Mirrors the content about its own centre and records it. */
    public void flip(int direction) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            matrix.preScale(-1f, 1f, cx, cy);
            flippedHorizontally = !flippedHorizontally;
        }
        if ((direction & FLIP_VERTICALLY) != 0) {
            matrix.preScale(1f, -1f, cx, cy);
            flippedVertically = !flippedVertically;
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
        float t = flippedVertically ? h : 0, b = flippedVertically ? 0 : h;
        float[] p = {l, t, r, t, l, b, r, b};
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
