package com.ralviria.foldergallery.custom.flares;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can tell where inside it the image is actually drawn, so an overlay (the flare
 * view) can be sized and placed over the picture alone rather than over the letterbox bars.
 */
public class TagImageView extends AppCompatImageView {

    public TagImageView(Context context) {
        super(context);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The rectangle, in this view's coordinates, that the drawable covers after scaling and
     * padding; empty when there is no drawable or it has no intrinsic size. A 1000x500 bitmap
     * fitted (fitCenter) into a 720x720 view gives 0,180 - 720,540.
     */
    public RectF getDrawImageRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return rect;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return rect;
        }
        rect.set(0, 0, w, h);
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(rect);
        }
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
