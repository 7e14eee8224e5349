package com.bstech.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the image that the adjust and overlay screens edit, fitted and centred. For now it draws
 * the bitmap as it is: the filter engine (setFilter/getFilter with GPUImageFilter) is not part of
 * this view yet, so {@link #requestRender()} simply redraws.
 */
public class GPUImageView extends AppCompatImageView {

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPUImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The picture to show; null clears the view. */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** Draws the current image again, after its settings have changed. */
    public void requestRender() {
        invalidate();
    }
}
