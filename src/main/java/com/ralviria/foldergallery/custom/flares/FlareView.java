package com.ralviria.foldergallery.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a lens-flare group over a picture. The group is a list of element bitmaps: the first is
 * the light source itself, drawn largest at the source point; the rest are spread evenly along the
 * line from the source through the view's centre to the point mirrored on the other side, as the
 * reflections of a camera lens fall. Dragging moves the source and the whole chain follows.
 * <p>
 * {@link #setGroupAlpha} sets the opacity on a 0..100 scale and {@link #getResultBitmap} renders
 * the flare alone (transparent elsewhere) at the view's size, for merging into the photo.
 */
public class FlareView extends View {

    /** Hears the view's size changes, for example to fit it to the picture underneath. */
    public interface FlareSizeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    private final List<Bitmap> elements = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    /** Light source as fractions of the width and height. */
    private final PointF source = new PointF(0.25f, 0.25f);
    private int groupAlpha = 100;
    @Nullable
    private FlareSizeListener sizeListener;

    public FlareView(Context context) {
        super(context);
    }

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangedListener(@Nullable FlareSizeListener listener) {
        sizeListener = listener;
    }

    /** Replaces the drawn group; null or an empty list clears the flare. */
    public void setFlareGroup(@Nullable List<Bitmap> group) {
        elements.clear();
        if (group != null) {
            for (Bitmap b : group) {
                if (b != null && !b.isRecycled()) {
                    elements.add(b);
                }
            }
        }
        invalidate();
    }

    /** Opacity of the whole group, 0 (invisible) to 100 (opaque); values outside are clamped. */
    public void setGroupAlpha(int alpha) {
        groupAlpha = Math.max(0, Math.min(100, alpha));
        invalidate();
    }

    /**
     * The flare drawn on a transparent ARGB_8888 bitmap of the view's size, or null when the view
     * has no size or no group.
     */
    @Nullable
    public Bitmap getResultBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0 || elements.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawFlare(new Canvas(result), getWidth(), getHeight());
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFlare(canvas, getWidth(), getHeight());
    }

    private void drawFlare(Canvas canvas, int width, int height) {
        int count = elements.size();
        if (count == 0 || width <= 0 || height <= 0) {
            return;
        }
        paint.setAlpha(Math.round(groupAlpha * 2.55f));
        float sx = source.x * width;
        float sy = source.y * height;
        // Mirror of the source through the centre: the far end of the reflection chain.
        float ex = width - sx;
        float ey = height - sy;
        float base = Math.min(width, height);
        for (int i = 0; i < count; i++) {
            Bitmap element = elements.get(i);
            float t = count == 1 ? 0f : i / (float) (count - 1);
            float cx = sx + (ex - sx) * t;
            float cy = sy + (ey - sy) * t;
            // The source is 60% of the short side; reflections alternate 30% and 18%.
            float size = base * (i == 0 ? 0.6f : (i % 2 == 1 ? 0.3f : 0.18f));
            float aspect = element.getHeight() / (float) Math.max(1, element.getWidth());
            float halfW = size / 2f;
            float halfH = size * aspect / 2f;
            dst.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
            canvas.drawBitmap(element, null, dst, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || elements.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveSource(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveSource(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveSource(float x, float y) {
        source.set(Math.max(0f, Math.min(1f, x / getWidth())),
                Math.max(0f, Math.min(1f, y / getHeight())));
        invalidate();
    }
}
