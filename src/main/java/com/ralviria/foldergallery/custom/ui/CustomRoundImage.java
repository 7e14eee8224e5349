/*
 * Draws an ImageView whose content is clipped to a rounded rectangle covering the whole view. Each
 * onDraw rebuilds the clip path from the current width and height before ImageView draws, so the
 * rounding follows size changes without extra bookkeeping.
 */
package com.ralviria.foldergallery.custom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class CustomRoundImage extends ImageView {
    private Path clipPath;
    private RectF bounds;
    /**
     * Corner radius in pixels, used for both the x and y radius, so every corner gets the same
     * curve whatever the view size.
     */
    private float cornerRadius = 15f;
    private Paint paint;

    public CustomRoundImage(Context context) {
        super(context);
        init();
    }

    public CustomRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this so the path and rect exist before the first onDraw, which
     * reuses them instead of allocating on each frame.
     */
    private void init() {
        clipPath = new Path();
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        bounds.set(0, 0, getWidth(), getHeight());

        // Clip the image to a single rounded rectangle matching the current size
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be painted unclipped.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
