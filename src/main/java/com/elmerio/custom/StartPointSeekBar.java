/*
 * Draws a horizontal seek bar and turns touches into a double value between minValue and maxValue.
 * The constructor reads the optional bounds, makes sure the range is positive, sets the value to
 * the start point and picks the accent colour from the theme. valueToX and xToValue convert
 * between values and pixel positions on a track that is inset by the thumb radius at both ends,
 * and onDraw and the touch path share that mapping. Each touch goes through trackTo, which stores
 * the new value, redraws and calls the listener.
 */
package com.elmerio.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar whose value can fall on either side of a start point, 0 by default. The
 * bar runs from a negative minimum to a positive maximum (-20 to 20 unless the layout declares
 * {@code minValue} / {@code maxValue}); the highlighted segment joins the start point to the
 * thumb, so it grows left for negative values and right for positive ones. A small tick marks the
 * start point.
 * <p>
 * Dragging reports each new value through {@link OnStartPointChangeListener}; {@link
 * #setProgress(int)} moves the thumb silently.
 */
public class StartPointSeekBar extends View {

    /**
     * onStartTrackingTouch and onStopTrackingTouch bracket one drag gesture; onValueChanged fires
     * between them, only from touches.
     */
    public interface OnStartPointChangeListener {
        void onValueChanged(StartPointSeekBar seekBar, double value);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    private double minValue = -20;
    private double maxValue = 20;
    /**
     * Always kept within minValue..maxValue, by clamp and by the clamped fraction in xToValue.
     */
    private double value;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private OnStartPointChangeListener listener;
    private boolean dragging;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 8f * density;
        trackHeight = 3f * density;
        readAttributes(context, attrs);
        // valueToX divides by maxValue - minValue, so an empty or inverted range is widened: min 5
        // and max 5 become 5 and 6.
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }
        // Starts at the start point, so a bar declared as 5..10 starts at 5 rather than 0.
        value = clamp(0);

        int accent = Color.parseColor("#FF4081");
        TypedValue tv = new TypedValue();
        // The theme colour is used only when it resolves to a colour int; any other type keeps the
        // fallback.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            accent = tv.data;
        }
        trackPaint.setColor(0xFFB0B0B0);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(accent);
        rangePaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(accent);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // An id of 0 means the app declares no such attribute, and the default is kept.
        int minId = getResources().getIdentifier("minValue", "attr", context.getPackageName());
        int maxId = getResources().getIdentifier("maxValue", "attr", context.getPackageName());
        if (minId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{minId});
            minValue = a.getFloat(0, (float) minValue);
            a.recycle();
        }
        if (maxId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{maxId});
            maxValue = a.getFloat(0, (float) maxValue);
            a.recycle();
        }
    }

    public void setOnSeekBarChangeListener(OnStartPointChangeListener listener) {
        this.listener = listener;
    }

    /** The current value truncated toward zero. */
    public int getProgress() {
        // Truncation goes toward zero, so -3.7 gives -3 and 3.7 gives 3.
        return (int) value;
    }

    /** Moves the thumb to progress, clamped to the bar, without calling the listener. */
    public void setProgress(int progress) {
        value = clamp(progress);
        invalidate();
    }

    private double clamp(double v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    /** The start point: 0 when it lies on the bar, otherwise the nearer end. */
    private double startPoint() {
        return clamp(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's diameter, the vertical padding and 4dp of space; the width
        // comes from the parent's spec.
        int desired = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom()
                + 4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(double v) {
        // With -20..20 and a track from 20 to 420 px, a value of 0 maps to 20 + 20/40 * 400 = 220.
        return (float) (trackStart() + (v - minValue) / (maxValue - minValue) * (trackEnd() - trackStart()));
    }

    private double xToValue(float x) {
        float span = trackEnd() - trackStart();
        // Before layout, or when the view is narrower than the thumb, there is no track, so the
        // value falls back to the start point.
        if (span <= 0) {
            return startPoint();
        }
        // Clamping the fraction pins drags past either end to minValue or maxValue.
        double fraction = Math.max(0, Math.min(1, (x - trackStart()) / span));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int alpha = isEnabled() ? 255 : 110;
        trackPaint.setAlpha(alpha);
        rangePaint.setAlpha(alpha);
        thumbPaint.setAlpha(alpha);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        float startX = valueToX(startPoint());
        float thumbX = valueToX(value);
        // The start tick uses the track paint and reaches twice the track height above and below
        // the line.
        canvas.drawLine(startX, cy - trackHeight * 2, startX, cy + trackHeight * 2, trackPaint);
        // Ordering the ends lets the same call draw the segment on either side of the start point.
        canvas.drawLine(Math.min(startX, thumbX), cy, Math.max(startX, thumbX), cy, rangePaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag; the request is undone on
                    // up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch();
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    trackTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancel ends the drag without moving the thumb; only a real release applies
                    // its last position.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        trackTo(event.getX());
                    }
                    dragging = false;
                    setPressed(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch();
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTo(float x) {
        double newValue = xToValue(x);
        // The listener is told only about real changes, so moves that stay pinned at an end do not
        // report the same value again.
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(this, value);
            }
        }
    }
}
