/*
 * Shows a horizontal strip of thumbnails taken either from a video through MediaMetadataRetriever
 * or from a list of image paths, with two draggable handles that pick a time range. Frames load
 * one at a time: a draw with no frames starts frame 0, and each non-null result is appended by
 * frameCallback, which schedules the next index and redraws. Touch events move leftProgress and
 * rightProgress, both fractions of durationMs, and report to the listener. Setting a new source
 * calls release, which frees the retriever and recycles the loaded bitmaps.
 */
package com.elmerio.custom.timelineview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.elmerio.task.AsyncTaskRunner;
import com.elmerio.utils.TimeFormatter;
import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.ImageUtil;
import com.ralviria.foldergallery.view.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomVideoTimelineView extends View {
    private static final String TAG = "video_timeline";
    /**
     * Static, so one monitor is shared by every instance; it only guards the retriever release.
     */
    private static final Object LOCK = new Object();

    public static final int MODE_VIDEO = 0;
    public static final int MODE_IMAGES = 1;

    @IntDef({MODE_VIDEO, MODE_IMAGES})
    public @interface TimelineMarker {
    }

    protected Paint linePaint;
    protected Paint overlayPaint;
    protected Paint whitePaint;
    protected Paint barPaint;

    @ColorInt
    protected int lineColor;
    @ColorInt
    protected int overlayColor;
    @ColorInt
    protected int textColor;
    /**
     * barTop and barBottom bound the thumbnail bar vertically, and init derives both from textY so
     * the labels sit above the bar.
     */
    protected int barTop;
    protected int barBottom;
    protected int textY;
    @ColorInt
    protected int barColor;

    public Drawable thumbLeft;
    public Drawable thumbRight;
    boolean pending;

    protected @TimelineMarker int mode = MODE_VIDEO;
    Rect bounds = new Rect();

    protected long durationMs = 0;
    /**
     * leftProgress and rightProgress are fractions of the drawable width in [0, 1]; multiplied by
     * durationMs they give the handle times in milliseconds.
     */
    protected float leftProgress = 0;
    protected float rightProgress = 1;
    protected boolean draggingLeft = false;
    protected boolean draggingRight = false;
    /**
     * Horizontal distance between the finger and the grabbed handle at ACTION_DOWN, subtracted on
     * each move so the handle does not jump to the finger.
     */
    private float dragOffset = 0;
    private boolean showPlayTime = true;
    private boolean useThumbIcons = true;
    protected String videoPath;
    protected MediaMetadataRetriever retriever = null;
    private OnProgressChangeListener listener = null;
    private final List<String> paths = new ArrayList<>();

    /**
     * Bitmaps in load order; index i is drawn at slot i of the bar.
     */
    protected final ArrayList<Bitmap> frames = new ArrayList<>();

    protected AsyncTaskRunner taskRunner = null;
    protected FrameLoadTask frameTask = null;
    protected ThumbnailLoadTask thumbTask = null;

    /**
     * Milliseconds of video between consecutive frames, set when frame 0 is requested in video
     * mode.
     */
    protected long frameStep = 0;
    protected int frameWidth = 0;
    protected int frameHeight = 0;
    protected int frameCount = 0;

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

    public CustomVideoTimelineView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomVideoTimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Cancelling and then nulling both task fields also lets the next onDraw restart loading,
     * since onDraw only starts a chain while the task field is null.
     */
    private void cancelTasks() {
        if (frameTask != null) {
            frameTask.cancel();
            frameTask = null;
        }
        if (thumbTask != null) {
            thumbTask.cancel();
            thumbTask = null;
        }
    }

    /**
     * Cancels the loads first so a running task drops its result, then recycles and forgets every
     * frame; the invalidate makes onDraw start a fresh load chain.
     */
    public void clearFrames() {
        cancelTasks();
        for (Bitmap b : frames) {
            if (b != null) {
                b.recycle();
            }
        }
        frames.clear();
        invalidate();
    }

    /**
     * Unlike clearFrames this does not invalidate, so new frames only load on the next draw pass;
     * exceptions from releasing the retriever are printed and ignored.
     */
    public void release() {
        synchronized (LOCK) {
            try {
                if (retriever != null) {
                    retriever.release();
                    retriever = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cancelTasks();
        for (Bitmap b : frames) {
            if (b != null) {
                b.recycle();
            }
        }
        frames.clear();
    }

    /**
     * Attribute values are read by index 0 to 5 from the styleable. With no attrs, the four colors
     * stay 0, which is fully transparent, while showPlayTime and useThumbIcons keep their true
     * field defaults.
     */
    protected void init(Context context, AttributeSet attrs) {
        taskRunner = new AsyncTaskRunner();

        if (attrs != null) {
            @SuppressLint("CustomViewStyleable") TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.ralviria.foldergallery.R.styleable.TIMELINE_ATTRS, 0, 0);
            try {
                lineColor = a.getColor(2, Color.WHITE);
                showPlayTime = a.getBoolean(1, true);
                useThumbIcons = a.getBoolean(5, true);
                barColor = a.getColor(0, Color.TRANSPARENT);
                overlayColor = a.getColor(4, getResources().getColor(R.color.color_none_select));
                textColor = a.getColor(3, Color.WHITE);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }

        if (useThumbIcons) {
            thumbLeft = ContextCompat.getDrawable(getContext(), R.drawable.ic_time_line_view_thumb_left);
            thumbRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_time_line_view_thumb_right);
        } else {
            thumbLeft = ContextCompat.getDrawable(getContext(), R.drawable.ic_line_left);
            thumbRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_line_left);
        }

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(overlayColor);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);

        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int textSize = getResources().getDimensionPixelSize(R.dimen._12ssp);
        textPaint.setTextSize(textSize);
        // The text height plus 10dp of padding; labels are drawn half a text size above this line
        // and the bar starts on it.
        textY = textSize + DimenUtil.dp(getContext(), 10);
        barTop = textY;
        // The bar uses the same _50sdp height as frameHeight, so a loaded frame fills the bar top
        // to bottom.
        barBottom = textY + getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    /**
     * Frame 0 fixes the strip geometry that later frames reuse; the task result arrives through
     * frameCallback.
     */
    protected void loadImageFrame(int frame) {
        if (frame == 0) {
            frameHeight = getResources().getDimensionPixelOffset(R.dimen._50sdp);
            // Integer division runs before the doubling: with 1080px measured width, 96px for 32dp
            // and frameHeight 150, (984 / 150) * 2 = 12 frames, and frameWidth = ceil(984 / 12) =
            // 82.
            frameCount = (getMeasuredWidth() - DimenUtil.dp(getContext(), 32)) / (frameHeight * 1) * 2;
            frameWidth = (int) Math.ceil((float) (getMeasuredWidth() - DimenUtil.dp(getContext(), 32)) / frameCount);
        }
        thumbTask = new ThumbnailLoadTask(frame);
        taskRunner.execute(thumbTask, frameCallback);
    }

    /**
     * Does nothing once release has cleared the retriever, for example in image mode, so no video
     * chain can start there.
     */
    protected void loadVideoFrame(int frame) {
        if (retriever == null) {
            return;
        }
        if (frame == 0) {
            frameHeight = getResources().getDimensionPixelOffset(R.dimen._50sdp);
            frameCount = (getMeasuredWidth() - DimenUtil.dp(getContext(), 32)) / (frameHeight * 1) * 2;
            frameWidth = (int) Math.ceil((float) (getMeasuredWidth() - DimenUtil.dp(getContext(), 32)) / frameCount);
            // Spreads the frames evenly over the video: 12000 ms over 12 frames gives a 1000 ms
            // step.
            frameStep = durationMs / frameCount;
        }
        frameTask = new FrameLoadTask(frame);
        taskRunner.execute(frameTask, frameCallback);
    }

    public void resetProgress() {
        leftProgress = 0;
        rightProgress = 1;
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect getPath. Nothing is
     * invalidated here; loading begins at the next draw.
     */
    public void setImageSource(List<String> files, long duration) {
        release();
        paths.clear();
        paths.addAll(files);
        durationMs = duration;
        mode = MODE_IMAGES;
        resetProgress();
    }

    /**
     * On API levels above Q a non-null content Uri is preferred over the file path. If opening or
     * reading the duration throws, the error is only logged, durationMs keeps its earlier value
     * and the retriever remains set.
     */
    @SuppressLint("NewApi")
    public void setVideoSource(Context context, String path, Uri uri) {
        this.videoPath = path;
        release();
        retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && uri != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        mode = MODE_VIDEO;
        resetProgress();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar spans the measured width minus 32dp of margin on each side; startX and endX are
        // the handle positions inside it.
        int width = getMeasuredWidth() - DimenUtil.dp(getContext(), 64);
        int startX = (int) (width * leftProgress) + DimenUtil.dp(getContext(), 32);
        int endX = (int) (width * rightProgress) + DimenUtil.dp(getContext(), 32);

        canvas.save();
        // The clip keeps frames and overlays inside the bar plus 3dp below it for the bottom line.
        // Frames were sized against the width minus only 32dp, so the last ones run past the bar
        // and are cut off here.
        canvas.clipRect(DimenUtil.dp(getContext(), 32), barTop, DimenUtil.dp(getContext(), 32) + width, barBottom + DimenUtil.dp(getContext(), 3));

        if (frames.isEmpty()) {
            // Starts a chain only when no task field is set, so repeated draws while frames are
            // empty do not start duplicate loads.
            if (mode == MODE_VIDEO && frameTask == null) {
                loadVideoFrame(0);
            }
            if (mode == MODE_IMAGES && thumbTask == null) {
                loadImageFrame(0);
            }
        } else {
            Log.d(TAG, "frames.size = " + frames.size());
            int offset = 0;
            for (Bitmap bitmap : frames) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, DimenUtil.dp(getContext(), 32) + frameWidth * offset, barTop, null);
                }
                offset++;
            }
        }
        // These two rectangles dim the bar outside the selected range.
        canvas.drawRect(DimenUtil.dp(getContext(), 32), barTop, startX, barBottom, overlayPaint);
        canvas.drawRect(endX, barTop, DimenUtil.dp(getContext(), 32) + width, barBottom, overlayPaint);

        // The 2dp lines mark the selected range along the top and bottom edges of the bar, and the
        // fill below is drawn with barPaint.
        canvas.drawRect(startX, barTop, endX, barTop + DimenUtil.dp(getContext(), 2), linePaint);
        canvas.drawRect(startX, barBottom, endX, barBottom + DimenUtil.dp(getContext(), 2), linePaint);

        canvas.drawRect(startX, barTop + DimenUtil.dp(getContext(), 2), endX, barBottom, barPaint);
        canvas.restore();

        // Handles are drawn after restore so they can sit outside the clipped bar: 20dp icons just
        // outside each end, or 2dp lines when icons are off.
        if (useThumbIcons) {
            thumbLeft.setBounds(startX - DimenUtil.dp(getContext(), 20), barTop, startX, barBottom + DimenUtil.dp(getContext(), 2));
            thumbLeft.draw(canvas);
            thumbRight.setBounds(endX, barTop, endX + DimenUtil.dp(getContext(), 20), barBottom + DimenUtil.dp(getContext(), 2));
            thumbRight.draw(canvas);
        } else {
            thumbLeft.setBounds(startX - DimenUtil.dp(getContext(), 2), barTop, startX, barBottom + DimenUtil.dp(getContext(), 2));
            thumbLeft.draw(canvas);
            thumbRight.setBounds(endX, barTop, endX + DimenUtil.dp(getContext(), 2), barBottom + DimenUtil.dp(getContext(), 2));
            thumbRight.draw(canvas);
        }

        String textStart = getTextStart();
        String textEnd = getTextEnd();
        String playTime = getTextPlayTime();

        Rect bounds = new Rect();
        textPaint.getTextBounds(textStart, 0, textStart.length(), bounds);
        int textWidthStart = bounds.width();

        bounds = new Rect();
        textPaint.getTextBounds(textEnd, 0, textEnd.length(), bounds);
        int textWidthEnd = bounds.width();

        // The start and end labels use half alpha; alpha is reset to full before the centered play
        // time is drawn.
        textPaint.setAlpha(127);

        // Each label is centered half its measured width from the edge, so its outer edge sits
        // 18dp from the left and 16dp from the right of the view.
        canvas.drawText(textStart, textWidthStart / 2 + DimenUtil.dp(getContext(), 2) + DimenUtil.dp(getContext(), 16), textY - textPaint.getTextSize() / 2, textPaint);
        canvas.drawText(textEnd, width + DimenUtil.dp(getContext(), 64) - textWidthEnd / 2 - DimenUtil.dp(getContext(), 16), textY - textPaint.getTextSize() / 2, textPaint);

        textPaint.setAlpha(255);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        if (showPlayTime) {
            canvas.drawText(playTime, getWidth() / 2, textY - textPaint.getTextSize() / 2, textPaint);
        }
    }

    /**
     * Receives each loaded frame. A null bitmap, or any failure, adds nothing and schedules
     * nothing, so the chain simply stops there.
     */
    final AsyncTaskRunner.TaskCallback<Bitmap> frameCallback = new AsyncTaskRunner.TaskCallback<Bitmap>() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if (bitmap != null) {
                int size = frames.size();
                frames.add(bitmap);
                // size is the count before this add, so frames 0 through frameCount are requested:
                // with frameCount 12, loading stops after 13 frames.
                if (size < frameCount) {
                    if (mode == MODE_VIDEO) {
                        loadVideoFrame(size + 1);
                    }
                    if (mode == MODE_IMAGES) {
                        loadImageFrame(size + 1);
                    }
                }
                invalidate();
            }
        }

        @Override
        public void onFailure(Exception e) {
        }
    };

    /**
     * Keeps the width from super and asks for barBottom plus room for the time text below, capped
     * by the parent's size unless the height is unspecified.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = barBottom + getResources().getDimensionPixelSize(R.dimen._10ssp);
        int heightSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = size;
        } else {
            heightSize = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getMeasuredWidth(), heightSize);
    }

    /**
     * Handles are only grabbed on ACTION_DOWN; returning false there makes the framework skip the
     * rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        if (ev == null) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        int width = getMeasuredWidth() - DimenUtil.dp(getContext(), 64);
        int startX = (int) (width * leftProgress) + DimenUtil.dp(getContext(), 32);
        int endX = (int) (width * rightProgress) + DimenUtil.dp(getContext(), 32);

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int additionThumbWidth = DimenUtil.dp(getContext(), 32);
            // The left hit zone runs from 32dp before the handle to 8dp after it, and the right
            // zone is the mirror image. The left test runs first, so when the handles overlap the
            // left one is taken.
            if (startX - additionThumbWidth <= x && x <= startX + additionThumbWidth / 4f && y >= 0 && y <= getMeasuredHeight()) {
                draggingLeft = true;
                dragOffset = (int) (x - startX);
                // Stops a scrolling parent from intercepting the drag after it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onDragStart(true);
                invalidate();
                return true;
            } else if (endX - additionThumbWidth / 4f <= x && x <= endX + additionThumbWidth && y >= 0 && y <= getMeasuredHeight()) {
                draggingRight = true;
                dragOffset = (int) (x - endX);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null)
                    listener.onDragStart(false);
                invalidate();
                return true;
            } else {
                draggingLeft = false;
                draggingRight = false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (draggingLeft) {
                draggingLeft = false;
                if (listener != null)
                    listener.onDragEnd(true);
                return true;
            } else if (draggingRight) {
                draggingRight = false;
                if (listener != null)
                    listener.onDragEnd(false);
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (draggingLeft) {
                // The new left position is computed in endX. It is held at or after the bar start,
                // and when the finger goes past the right handle endX keeps that handle's
                // position, so leftProgress becomes equal to rightProgress.
                int x1 = (int) (x - dragOffset);

                // the left thumb may not pass the right one
                if (x1 < DimenUtil.dp(getContext(), 32)) {
                    endX = DimenUtil.dp(getContext(), 32);
                } else if (x1 <= endX) {
                    endX = x1;
                }
                // Example: width 888px, a 32dp margin of 96px and new position 318 give
                // leftProgress = 222 / 888 = 0.25.
                leftProgress = (endX - DimenUtil.dp(getContext(), 32)) / (float) width;
                if (listener != null) {
                    listener.onProgressChanged(true, (long) (leftProgress * durationMs), (long) (rightProgress * durationMs));
                }
                invalidate();
                return true;
            } else if (draggingRight) {
                int x1 = (int) (x - dragOffset);

                // The right handle is clamped between the left handle and the bar end, so
                // rightProgress stays in [leftProgress, 1].
                if (x1 < startX) {
                    endX = startX;
                } else if (x1 > DimenUtil.dp(getContext(), 32) + width) {
                    endX = width + DimenUtil.dp(getContext(), 32);
                } else {
                    endX = x1;
                }
                rightProgress = (endX - DimenUtil.dp(getContext(), 32)) / (float) width;
                if (listener != null)
                    listener.onProgressChanged(false, (long) (leftProgress * durationMs), (long) (rightProgress * durationMs));
                invalidate();
                return true;
            }
        }
        return false;
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    /**
     * Times are float milliseconds; the text getters truncate them to long before formatting.
     */
    public float getLeftTime() {
        return leftProgress * durationMs;
    }

    public float getPlayTime() {
        return getRightTime() - getLeftTime();
    }

    public float getRightProgress() {
        return rightProgress;
    }

    public float getRightTime() {
        return rightProgress * durationMs;
    }

    public String getTextEnd() {
        return TimeFormatter.formatDuration((long) getRightTime());
    }

    public String getTextPlayTime() {
        return TimeFormatter.formatDuration((long) getPlayTime());
    }

    public String getTextStart() {
        return TimeFormatter.formatDuration((long) getLeftTime());
    }

    public long getVideoLength() {
        return durationMs;
    }

    /**
     * Both setters clamp to [0, 1] but do not reorder the handles, so a caller can place the left
     * past the right; no listener is notified.
     */
    public void setLeftProgress(float progress) {
        leftProgress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setRightProgress(float p) {
        rightProgress = Math.min(1, Math.max(0, p));
        invalidate();
    }

    public interface OnProgressChangeListener {
        void onDragEnd(boolean left);

        /**
         * Both positions are handle times in milliseconds, truncated from float; left tells which
         * handle moved.
         */
        void onProgressChanged(boolean left, long playPositionMs, long rightPositionMs);

        void onDragStart(boolean left);
    }

    /**
     * started does two jobs: call() claims it to run, and cancel clears it to make a running task
     * discard its result (see cancel).
     */
    private abstract class AbstractLoadTask implements Callable<Bitmap> {
        public int index = 0;
        public final AtomicBoolean started = new AtomicBoolean(false);

        AbstractLoadTask(int frame) {
            index = frame;
        }

        /**
         * Center-crop: the larger scale ratio makes the source cover the whole frame and the
         * overflow is centered off canvas. A 1920x1080 source into 82x150 scales by 150/1080,
         * giving 266x150 drawn at x = -92. The source is recycled; an exception yields null.
         */
        public Bitmap scaleToFrame(final Bitmap source) {
            try {
                final Bitmap b = Bitmap.createBitmap(frameWidth, frameHeight, source.getConfig());
                final Canvas canvas = new Canvas(b);

                float scale = Math.max((float) frameWidth / source.getWidth(), (float) frameHeight / source.getHeight());
                int dx = (int) (source.getWidth() * scale);
                int dy = (int) (source.getHeight() * scale);
                int dleft = (frameWidth - dx) / 2;
                int dtop = (frameHeight - dy) / 2;
                canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(dleft, dtop, dleft + dx, dtop + dy), null);
                source.recycle();
                return b;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A task that has not started is claimed, so it never runs; a running one drops its
         * result.
         */
        public void cancel() {
            if (!started.compareAndSet(false, true)) {
                started.set(false);
            }
        }
    }

    public class FrameLoadTask extends AbstractLoadTask {
        FrameLoadTask(int frame) {
            super(frame);
        }

        @Override
        public Bitmap call() throws Exception {
            // Fails when cancel already claimed the flag, so a task cancelled before it ran
            // returns null without touching the retriever.
            if (!started.compareAndSet(false, true)) {
                return null;
            }
            if (!started.get()) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                // getFrameAtTime takes microseconds, hence the 1000 factor: step 1000 ms and index
                // 3 give 3,000,000. CLOSEST_SYNC returns the nearest sync frame, which may differ
                // from the exact time.
                bitmap = retriever.getFrameAtTime(frameStep * 1000 * index, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Checked after the slow retrieval so a task cancelled meanwhile returns null
                // instead of a frame for a cleared strip.
                if (!started.get()) {
                    return null;
                }
                if (bitmap != null) {
                    bitmap = scaleToFrame(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    public class ThumbnailLoadTask extends AbstractLoadTask {
        ThumbnailLoadTask(int thumb) {
            super(thumb);
        }

        @Override
        public Bitmap call() throws Exception {
            if (!started.compareAndSet(false, true)) {
                return null;
            }
            if (!started.get()) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                String path = getPath();

                // Any exception here, including from getPath on an empty list, is printed and
                // yields null, which ends the chain in frameCallback.
                bitmap = ImageUtil.decodeOrientedBitmap(path, frameWidth, frameHeight);
                if (!started.get()) {
                    return null;
                }
                if (bitmap != null) {
                    bitmap = scaleToFrame(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        public String getPath() {
            int size = paths.size();
            // Maps the frame index proportionally onto the list and caps it at the last path. With
            // 5 paths and frameCount 12, index 7 gives round(2.92) = 3, and index 12 gives 5,
            // capped to 4. With no paths the index is -1 and get throws.
            return paths.get(Math.min(size - 1, Math.round((float) index * size / frameCount)));
        }
    }
}
