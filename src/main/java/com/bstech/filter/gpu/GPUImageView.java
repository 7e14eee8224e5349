// Stand-in for the bstech image-filter library, which no registry serves; its filters run on the CPU.
package com.bstech.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bstech.filter.gpu.father.GPUImageFilter;
import com.bstech.filter.gpu.util.BitmapUtils;

/**
 * Shows the image that the filter, adjust and overlay screens edit, fitted and centred, with the
 * current filter applied. Stand-in for the library's GL view: the filter runs on the CPU over a
 * copy of the image scaled to fit the screen, each time {@link #requestRender()} is called.
 */
public class GPUImageView extends AppCompatImageView {
    private Bitmap image;
    private Bitmap preview;
    private Bitmap rendered;
    private GPUImageFilter filter;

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
        image = bitmap;
        int side = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        preview = bitmap == null ? null : BitmapUtils.resizeBitmap(bitmap, side, side);
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /** Draws the image again with the filter's current settings. */
    public void requestRender() {
        Bitmap old = rendered;
        rendered = preview == null ? null : (filter == null ? preview : filter.applyTo(preview));
        setImageBitmap(rendered);
        if (old != null && old != preview && old != image && old != rendered) {
            old.recycle();
        }
    }
}
