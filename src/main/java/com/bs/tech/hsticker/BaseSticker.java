package com.bs.tech.hsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A sticker held by StickerView: its content size (getWidth, getHeight) and the matrix that
 * places it on the view (move, scale, rotate, flip). Subclasses draw the content through the
 * matrix and skip drawing while hidden.
 */
public abstract class BaseSticker {

    protected final Matrix matrix = new Matrix();
    protected Rect bounds = new Rect();
    protected boolean hidden;
    private boolean flippedHorizontally;
    private final float[] matrixValues = new float[9];

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract Drawable getDrawable();

    public abstract BaseSticker setDrawable(@NonNull Drawable drawable);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(@NonNull Canvas canvas);

    /**
     * Draws the content through the given matrix instead of the sticker's own.
     */
    public void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix) {
        if (hidden) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
        canvas.restore();
    }

    public Rect getBounds() {
        bounds.set(0, 0, getWidth(), getHeight());
        return bounds;
    }

    public int getAlpha() {
        Drawable drawable = getDrawable();
        return drawable == null ? 255 : drawable.getAlpha();
    }

    public BaseSticker setAlpha(int alpha) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    public int getOpacity() {
        return getAlpha();
    }

    /**
     * Sets the matrix to the given one, scaled by the given factor about the origin.
     */
    public void applyTransform(Matrix matrix, float scale) {
        this.matrix.set(matrix);
        this.matrix.postScale(scale, scale);
    }

    public void release() {
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns true when the hidden state changed.
     */
    public boolean setHidden(boolean hidden) {
        boolean changed = this.hidden != hidden;
        this.hidden = hidden;
        return changed;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flipped) {
        this.flippedHorizontally = flipped;
    }

    public float getMatrixValue(int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public float getCurrentScale() {
        float scaleX = getMatrixValue(Matrix.MSCALE_X);
        float skewY = getMatrixValue(Matrix.MSKEW_Y);
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Rotation on the view in degrees, from -180 to 180.
     */
    public float getCurrentAngle() {
        return (float) Math.toDegrees(Math.atan2(getMatrixValue(Matrix.MSKEW_Y), getMatrixValue(Matrix.MSCALE_X)));
    }

    public float getCurrentWidth() {
        return getCurrentScale() * getWidth();
    }

    public float getCurrentHeight() {
        return getCurrentScale() * getHeight();
    }

    @NonNull
    public PointF getCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Corners on the view: left-top, right-top, left-bottom, right-bottom, as x, y pairs.
     */
    @NonNull
    public float[] getMappedBoundPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /**
     * The box on the view that holds the transformed sticker.
     */
    @NonNull
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /**
     * Whether the point on the view falls on the sticker.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
