// Stands in for com.isseiaoki:simplecropview (CropImageView), which Maven Central does not serve
// (1.1.8 tried). Only what CropFragment and CropBinding use: setImageBitmap, setCropMode with the
// CropMode constants below, setCustomRatio (a custom x:y ratio), getActualCropRect and
// getCroppedBitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows a bitmap fitted in the view with a crop frame over it. The frame keeps the aspect ratio
 * of the crop mode (the whole image for FIT_IMAGE); it can be moved by dragging inside it and
 * resized, ratio kept, by dragging a corner. It never leaves the image.
 * <p>
 * The frame is held in bitmap pixels, so {@link #getActualCropRect()} and
 * {@link #getCroppedBitmap()} work before the view is laid out too. Setting a mode or a ratio
 * puts the largest frame of that ratio in the middle of the image.
 */
public class CropImageView extends View {

    public enum CropMode {
        FIT_IMAGE,
        SQUARE,
        RATIO_3_4,
        RATIO_4_3,
        RATIO_9_16,
        RATIO_16_9
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TOP_LEFT = 2;
    private static final int TOP_RIGHT = 3;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_RIGHT = 5;

    @Nullable
    private Bitmap bitmap;
    /** Crop frame in bitmap pixels. */
    private final RectF cropRect = new RectF();
    /** Width divided by height of the frame. */
    private float ratio = 1f;
    private CropMode cropMode = CropMode.FIT_IMAGE;

    /** Where the bitmap is drawn in the view, and its scale from bitmap to view pixels. */
    private final RectF imageRect = new RectF();
    private float scale = 1f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final RectF frameOnScreen = new RectF();
    private final float density;

    private int touchMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        overlayPaint.setColor(0xAA000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /** Shows bitmap and resets the frame for the current mode; null clears the view. */
    public void setImageBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        updateImageRect();
        applyRatio();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        applyRatio();
    }

    /** Sets a custom frame ratio of x wide to y high, for example 4 and 5; both must be > 0. */
    public void setCustomRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        cropMode = null;
        ratio = x / (float) y;
        resetFrame();
    }

    /**
     * The frame in whole bitmap pixels (empty without a bitmap). The corner and the size are
     * rounded separately, so a 133.3-pixel-wide frame stays 133 wide wherever it sits.
     */
    public RectF getActualCropRect() {
        float left = Math.round(cropRect.left);
        float top = Math.round(cropRect.top);
        return new RectF(left, top, left + Math.round(cropRect.width()),
                top + Math.round(cropRect.height()));
    }

    /** A new bitmap holding the pixels inside the frame, or null without a bitmap. */
    @Nullable
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        RectF r = getActualCropRect();
        int left = (int) Math.max(0, r.left);
        int top = (int) Math.max(0, r.top);
        int width = (int) Math.min(bitmap.getWidth() - left, r.width());
        int height = (int) Math.min(bitmap.getHeight() - top, r.height());
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void applyRatio() {
        if (cropMode != null) {
            switch (cropMode) {
                case SQUARE:
                    ratio = 1f;
                    break;
                case RATIO_3_4:
                    ratio = 3f / 4f;
                    break;
                case RATIO_4_3:
                    ratio = 4f / 3f;
                    break;
                case RATIO_9_16:
                    ratio = 9f / 16f;
                    break;
                case RATIO_16_9:
                    ratio = 16f / 9f;
                    break;
                case FIT_IMAGE:
                default:
                    ratio = bitmap == null ? 1f : bitmap.getWidth() / (float) bitmap.getHeight();
                    break;
            }
        }
        resetFrame();
    }

    /** The largest frame of the current ratio, centred on the image. */
    private void resetFrame() {
        if (bitmap == null) {
            cropRect.setEmpty();
            invalidate();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float w = bw;
        float h = w / ratio;
        if (h > bh) {
            h = bh;
            w = h * ratio;
        }
        float left = (bw - w) / 2f;
        float top = (bh - h) / 2f;
        cropRect.set(left, top, left + w, top + h);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageRect();
    }

    private void updateImageRect() {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || availW <= 0 || availH <= 0) {
            imageRect.setEmpty();
            scale = 1f;
            return;
        }
        scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (availW - w) / 2f;
        float top = getPaddingTop() + (availH - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
    }

    private void frameToScreen() {
        frameOnScreen.set(imageRect.left + cropRect.left * scale, imageRect.top + cropRect.top * scale,
                imageRect.left + cropRect.right * scale, imageRect.top + cropRect.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        frameToScreen();
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        overlayPath.addRect(frameOnScreen, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        float thirdW = frameOnScreen.width() / 3f;
        float thirdH = frameOnScreen.height() / 3f;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(frameOnScreen.left + thirdW * i, frameOnScreen.top,
                    frameOnScreen.left + thirdW * i, frameOnScreen.bottom, guidePaint);
            canvas.drawLine(frameOnScreen.left, frameOnScreen.top + thirdH * i,
                    frameOnScreen.right, frameOnScreen.top + thirdH * i, guidePaint);
        }
        canvas.drawRect(frameOnScreen, framePaint);
        float r = 5 * density;
        canvas.drawCircle(frameOnScreen.left, frameOnScreen.top, r, handlePaint);
        canvas.drawCircle(frameOnScreen.right, frameOnScreen.top, r, handlePaint);
        canvas.drawCircle(frameOnScreen.left, frameOnScreen.bottom, r, handlePaint);
        canvas.drawCircle(frameOnScreen.right, frameOnScreen.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                frameToScreen();
                touchMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchMode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    moveFrame((x - lastX) / scale, (y - lastY) / scale);
                } else if (touchMode != NONE) {
                    resizeFrame((x - imageRect.left) / scale, (y - imageRect.top) / scale);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        float slop = 24 * density;
        if (near(x, y, frameOnScreen.left, frameOnScreen.top, slop)) return TOP_LEFT;
        if (near(x, y, frameOnScreen.right, frameOnScreen.top, slop)) return TOP_RIGHT;
        if (near(x, y, frameOnScreen.left, frameOnScreen.bottom, slop)) return BOTTOM_LEFT;
        if (near(x, y, frameOnScreen.right, frameOnScreen.bottom, slop)) return BOTTOM_RIGHT;
        return frameOnScreen.contains(x, y) ? MOVE : NONE;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    /** Moves the frame by dx, dy bitmap pixels, stopping at the image edges. */
    private void moveFrame(float dx, float dy) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        dx = Math.max(-cropRect.left, Math.min(bw - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(bh - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Drags the held corner to (bx, by) in bitmap pixels while the opposite corner stays put. The
     * frame keeps its ratio (its width follows the drag), is at least 32dp wide and high on
     * screen, and stays on the image.
     */
    private void resizeFrame(float bx, float by) {
        boolean left = touchMode == TOP_LEFT || touchMode == BOTTOM_LEFT;
        boolean top = touchMode == TOP_LEFT || touchMode == TOP_RIGHT;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float maxW = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = top ? anchorY : bitmap.getHeight() - anchorY;
        float w = Math.abs(bx - anchorX);
        float h = Math.abs(by - anchorY);
        // Follows whichever drag direction asks for the bigger frame.
        w = Math.max(w, h * ratio);
        w = Math.min(w, Math.min(maxW, maxH * ratio));
        float minSide = 32 * density / scale;
        float minW = Math.max(minSide, minSide * ratio);
        if (minW <= Math.min(maxW, maxH * ratio)) {
            w = Math.max(w, minW);
        }
        h = w / ratio;
        cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
