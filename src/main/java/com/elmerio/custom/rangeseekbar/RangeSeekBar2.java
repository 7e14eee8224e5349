/*
 * Custom View that converts between values and pixel positions along a track inset by padding and
 * thumb radius. The constructors fix the sizes, mode, bounds and paints. The touch handler grabs a
 * thumb on press, moves it through xToValue and clamp on each move, and releases it on up or
 * cancel. onDraw repaints from leftValue and rightValue through valueToX. draggedThumb carries the
 * drag from press to release. During a drag the listener gets a start call, any change calls, then
 * a stop call; setProgress sends a change call alone.
 */
package com.elmerio.custom.rangeseekbar;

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
 * Horizontal seek bar holding a value range between {@link #getMinProgress()} and
 * {@link #getMaxProgress()} (0 and 100 unless the layout says otherwise).
 * <p>
 * In single mode (the default) one thumb sets the left value and the selected range runs from
 * the minimum to it; the right value stays at the maximum. In range mode two thumbs set both ends,
 * and the left value never passes the right one. The selected range is drawn highlighted over the
 * track.
 * <p>
 * Optional layout attributes, read when the app declares them: {@code rangeMode} (boolean),
 * {@code minProgress} and {@code maxProgress} (float).
 */
public class RangeSeekBar2 extends View {

    /**
     * Bounds of the value scale. The constructor makes maxProgress greater than minProgress, so
     * the divisor in valueToX is never zero.
     */
    private float minProgress = 0f;
    private float maxProgress = 100f;
    /**
     * leftValue stays within minProgress..maxProgress, and at most rightValue in range mode.
     * rightValue changes only while the right thumb is dragged, so in single mode it stays at
     * maxProgress.
     */
    private float leftValue;
    private float rightValue;
    private boolean rangeMode;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also insets both track ends, so a thumb at the minimum or maximum is drawn fully inside the
     * padding.
     */
    private final float thumbRadius;
    private final float trackHeight;

    /**
     * May be null; every call site checks before notifying.
     */
    private RangeChangedListener listener;
    /** 0 while idle, 1 while the left thumb is dragged, 2 for the right thumb. */
    private int draggedThumb;

    public RangeSeekBar2(Context context) {
        this(context, null);
    }

    public RangeSeekBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, false);
    }

    /**
     * defaultRangeMode is the mode used when the layout does not set {@code rangeMode}.
     */
    protected RangeSeekBar2(Context context, AttributeSet attrs, int defStyleAttr,
                            boolean defaultRangeMode) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp: at density 2 the thumb radius is 18 px and the track is 6 px
        // thick.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9f * density;
        trackHeight = 3f * density;
        rangeMode = defaultRangeMode;
        // Runs after rangeMode gets its default, so a value in the layout overrides it.
        readAttributes(context, attrs);
        // Keeps the span positive: a layout with minProgress 50 and maxProgress 20 ends with
        // maxProgress 51.
        if (maxProgress <= minProgress) {
            maxProgress = minProgress + 1f;
        }
        // Starts with the whole scale selected.
        leftValue = minProgress;
        rightValue = maxProgress;

        // Uses the theme's accent colour when it resolves to a plain colour, else the fixed
        // fallback.
        int accent = resolveColor(context, android.R.attr.colorAccent, 0xFF3F7BFF);
        trackPaint.setColor(0xFFB0B0B0);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        rangePaint.setColor(accent);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(Color.WHITE);
        thumbRingPaint.setColor(accent);
        thumbRingPaint.setStyle(Paint.Style.STROKE);
        thumbRingPaint.setStrokeWidth(2f * density);
    }

    /**
     * Attributes are looked up by name in the app's own package at run time. getIdentifier returns
     * 0 for one the app does not declare; that one is skipped and its field keeps its current
     * value.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String pkg = context.getPackageName();
        int modeId = getResources().getIdentifier("rangeMode", "attr", pkg);
        int minId = getResources().getIdentifier("minProgress", "attr", pkg);
        int maxId = getResources().getIdentifier("maxProgress", "attr", pkg);
        if (modeId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{modeId});
            rangeMode = a.getBoolean(0, rangeMode);
            a.recycle();
        }
        if (minId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{minId});
            minProgress = a.getFloat(0, minProgress);
            a.recycle();
        }
        if (maxId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{maxId});
            maxProgress = a.getFloat(0, maxProgress);
            a.recycle();
        }
    }

    /**
     * Accepts only a resolved value whose type is a colour int. A missing attribute or any other
     * type returns fallback.
     */
    private static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the left thumb to value, clamped to the bar (and, in range mode, to the right value),
     * then reports the new range with isFromUser false.
     */
    public void setProgress(float value) {
        // Example in range mode with the right value at 60: setProgress(75) stores 60, where
        // single mode would store 75. The listener is told even when the value did not change.
        leftValue = clamp(value, minProgress, rangeMode ? rightValue : maxProgress);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the thumb diameter, the vertical padding and 4 dp. At density 2 with no
        // padding that is 36 + 8 = 44 px, which resolveSize then fits to the parent's limits.
        int desiredHeight = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom()
                + 4 * getResources().getDisplayMetrics().density);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * trackStart and trackEnd are the x positions of minProgress and maxProgress.
     */
    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        // Linear map: on a 0..100 scale with the track from 20 to 220 px, value 25 gives 20 + 0.25
        // × 200 = 70.
        float fraction = (value - minProgress) / (maxProgress - minProgress);
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    private float xToValue(float x) {
        float span = trackEnd() - trackStart();
        // A view too narrow for both thumb radii plus padding has no track length; every touch
        // then maps to the minimum.
        if (span <= 0f) {
            return minProgress;
        }
        // Clamping lets a finger past either end still land on that end's value.
        float fraction = clamp((x - trackStart()) / span, 0f, 1f);
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre line of the area inside the vertical padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The paints are shared fields, so alpha is set on each draw to follow the enabled state;
        // a disabled bar is drawn at about 43% opacity.
        int alpha = isEnabled() ? 255 : 110;
        trackPaint.setAlpha(alpha);
        rangePaint.setAlpha(alpha);
        thumbPaint.setAlpha(alpha);
        thumbRingPaint.setAlpha(alpha);
        // Grey full track first, then the highlighted range and the thumbs over it.
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, trackPaint);
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        if (rangeMode) {
            canvas.drawLine(leftX, cy, rightX, cy, rangePaint);
            drawThumb(canvas, leftX, cy);
            drawThumb(canvas, rightX, cy);
        } else {
            // In single mode the highlight runs from the track start to the one thumb.
            canvas.drawLine(trackStart(), cy, leftX, cy, rangePaint);
            drawThumb(canvas, leftX, cy);
        }
    }

    private void drawThumb(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, thumbRadius, thumbPaint);
        // The ring's radius is pulled in by half its stroke so its outer edge meets the fill's
        // edge: at density 2 a 4 px stroke is centred on 16 px and spans 14 to 18.
        canvas.drawCircle(cx, cy, thumbRadius - thumbRingPaint.getStrokeWidth() / 2f, thumbRingPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled bar pass its touches on.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press always grabs a thumb, 1 or 2, wherever it lands.
                draggedThumb = pickThumb(x);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture mid-drag; released
                    // again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggedThumb == 1);
                }
                // Moves the grabbed thumb straight to the touch point, so a tap makes it jump
                // there.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != 0) {
                    // Only a real release applies the final position; a cancel keeps the last
                    // moved value.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveThumb(x);
                    }
                    boolean isLeft = draggedThumb == 1;
                    // Cleared before the listener call; isLeft keeps which thumb it was.
                    draggedThumb = 0;
                    setPressed(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                // Other actions, such as extra pointers, get the View's default handling.
                return super.onTouchEvent(event);
        }
    }

    /** The nearer thumb in range mode (the left one on a tie left of it), else the left one. */
    private int pickThumb(float x) {
        // Example with thumbs at 40 and 80 px: x = 60 is equally near both and picks the left one.
        if (!rangeMode) {
            return 1;
        }
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        // When the thumbs overlap, a touch at or left of them grabs the left thumb and a touch
        // right of them grabs the right, so either can be pulled out in its own direction.
        if (leftX == rightX) {
            return x <= leftX ? 1 : 2;
        }
        return Math.abs(x - leftX) <= Math.abs(x - rightX) ? 1 : 2;
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        // Kept to tell whether this move changed anything.
        float oldLeft = leftValue;
        float oldRight = rightValue;
        if (draggedThumb == 1) {
            // In range mode the left thumb cannot pass the right value.
            leftValue = clamp(value, minProgress, rangeMode ? rightValue : maxProgress);
        } else if (draggedThumb == 2) {
            // The right thumb cannot go below the left value.
            rightValue = clamp(value, leftValue, maxProgress);
        }
        // A move that leaves both values as they were, such as dragging on past a clamp, neither
        // repaints nor notifies.
        if (oldLeft != leftValue || oldRight != rightValue) {
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue, true);
            }
        }
    }
}
