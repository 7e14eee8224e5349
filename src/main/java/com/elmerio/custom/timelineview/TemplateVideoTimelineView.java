/*
 * Extends the base video timeline with a minimum selection length and optional whole-second
 * snapping, and caches frame thumbnails in a shared BitmapCache. During a drag, onDraw calls
 * updateTemplateProgress on every frame, which pushes the moving handle out to templateTime
 * whenever the play time is shorter. On ACTION_UP or ACTION_CANCEL the handle is snapped to a
 * second and the minimum is applied again. loadImageFrame and loadVideoFrame work out the strip
 * layout at index 0, then queue tasks that check the cache before decoding.
 */
package com.elmerio.custom.timelineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elmerio.custom.timelineview.cache.BitmapCache;
import com.elmerio.utils.TimeFormatter;
import com.ralviria.foldergallery.view.DimenUtil;

import java.util.Locale;

public class TemplateVideoTimelineView extends CustomVideoTimelineView {
    /**
     * Minimum span in milliseconds that updateTemplateProgress enforces; at 0 it has no effect as
     * long as getPlayTime is not negative.
     */
    private long templateTime = 0;
    /**
     * When true, released handles snap to whole seconds and the start, end and play-time labels
     * use TimeFormatter instead of the base formatting.
     */
    private boolean stepBySecond = true;

    public TemplateVideoTimelineView(Context context) {
        super(context);
    }

    public TemplateVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateVideoTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shared instance from getInstance, so an entry written by one view can be read by another
     * that builds the same key.
     */
    private final BitmapCache bitmapCache = BitmapCache.getInstance();

    private void cacheBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }

    /**
     * Converts a duration to a fraction of the whole clip, e.g. 5000 ms of a 20000 ms clip gives
     * 0.25.
     */
    private float toProgress(long ms) {
        return (float) ms / durationMs;
    }

    private Bitmap fetchBitmap(String key) {
        return bitmapCache.get(key);
    }

    public void setStepBySecond(boolean stepBySecond) {
        this.stepBySecond = stepBySecond;
    }

    // Snaps the dragged handle to a whole second.
    private void syncProgressToTime() {
        if (!stepBySecond) return;
        if (draggingRight) {
            // Dividing the handle time by 1000 and rounding gives the nearest second: 12600 ms
            // becomes 13, then 13000 / 20000 puts the right handle at 0.65.
            int normalizeEndSeconds = Math.round(getRightTime() / 1000);
            setRightProgress(normalizeEndSeconds * 1000f / durationMs);
        } else if (draggingLeft) {
            int normalizeStartSeconds = Math.round(getLeftTime() / 1000);
            setLeftProgress(normalizeStartSeconds * 1000f / durationMs);
        }
    }

    @Override
    public String getTextEnd() {
        if (stepBySecond) {
            // The handle time is cut down to whole milliseconds before formatting.
            return TimeFormatter.formatDuration((long) getRightTime());
        }
        return super.getTextEnd();
    }

    @Override
    public String getTextPlayTime() {
        if (stepBySecond) {
            return TimeFormatter.formatDuration((long) getPlayTime());
        }
        return super.getTextPlayTime();
    }

    @Override
    public String getTextStart() {
        if (stepBySecond) {
            return TimeFormatter.formatDuration((long) getLeftTime());
        }
        return super.getTextStart();
    }

    public void setTemplateTime(long templateTime) {
        this.templateTime = templateTime;
    }

    // Keeps the selected range at least as long as the template.
    public void updateTemplateProgress() {
        // Returns early once the play time already reaches the template length, so only a range
        // that is too short moves a handle.
        if (getPlayTime() >= templateTime) return;
        if (draggingRight) {
            // Moves the right handle to left plus the template span, capped at the clip end: with
            // left 0.5, a 5000 ms template and a 20000 ms clip it lands at 0.75; with left 0.9 the
            // cap holds it at 1.0 and the range stays shorter than the template.
            setRightProgress(Math.min(1f, leftProgress + toProgress(templateTime)));
        } else if (draggingLeft) {
            // The mirror case pulls the left handle back from the right one, floored at the clip
            // start.
            setLeftProgress(Math.max(0f, rightProgress - toProgress(templateTime)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before the base draw so the handles are painted after the minimum span is applied;
        // while neither handle is being dragged it changes nothing.
        updateTemplateProgress();
        super.onDraw(canvas);
    }

    /**
     * Video keys include the frame index because each index is a different moment; image keys hold
     * only the path, so every index of one image shares a single cached bitmap.
     */
    private String buildCacheKey(String path, int index, boolean isVideo) {
        if (isVideo) {
            return String.format(Locale.US, "vtv_cache_%d_%s", index, path);
        }
        return String.format(Locale.US, "vtv_cache_%s", path);
    }

    private class ThumbnailTask extends CustomVideoTimelineView.ThumbnailLoadTask {
        ThumbnailTask(int index) {
            super(index);
        }

        @Override
        public Bitmap call() throws Exception {
            String cacheKey = TemplateVideoTimelineView.this.buildCacheKey(getPath(), index, false);
            Bitmap bitmap = fetchBitmap(cacheKey);
            // On a miss the base task decodes the bitmap, and the result is stored under the key
            // before it is returned.
            if (bitmap == null) {
                bitmap = super.call();
                cacheBitmap(cacheKey, bitmap);
            }
            return bitmap;
        }
    }

    private class StepThumbnailTask extends CustomVideoTimelineView.FrameLoadTask {
        StepThumbnailTask(int index) {
            super(index);
        }

        @Override
        public Bitmap call() throws Exception {
            // Pairs videoPath with the index, so each sampled frame of the same video is cached
            // separately.
            String cacheKey = TemplateVideoTimelineView.this.buildCacheKey(videoPath, index, true);
            Bitmap bitmap = fetchBitmap(cacheKey);
            if (bitmap == null) {
                bitmap = super.call();
                cacheBitmap(cacheKey, bitmap);
            }
            return bitmap;
        }
    }

    @Override
    protected void loadImageFrame(int i) {
        // Layout is computed only when index 0 is requested; later indices reuse frameHeight,
        // frameCount and frameWidth.
        if (i == 0) {
            frameHeight = getResources().getDimensionPixelOffset(com.photo.video.editor.slideshow.videomaker.R.dimen._50sdp);
            int i2 = 1;
            // Usable width is the measured width minus 16 dp on each side; integer division by the
            // frame height, then doubling, gives the count: 984 px over 150 px gives 6, so 12
            // frames, and frameWidth becomes ceil(984 / 12) = 82. The view must already be
            // measured.
            frameCount = (getMeasuredWidth() - DimenUtil.dpToPx(getContext(), 2 * 16)) / (frameHeight * i2) * 2;
            frameWidth = (int) Math.ceil((float) (getMeasuredWidth() - DimenUtil.dpToPx(getContext(), 2 * 16)) / frameCount);
        }
        thumbTask = new ThumbnailTask(i);
        taskRunner.execute(thumbTask, frameCallback);
    }

    @Override
    protected void loadVideoFrame(int i) {
        // Without a retriever no video frame can be read, so nothing is queued.
        if (retriever == null) return;
        if (i == 0) {
            int i2 = 1;
            frameHeight = getResources().getDimensionPixelOffset(com.photo.video.editor.slideshow.videomaker.R.dimen._50sdp);
            frameCount = (getMeasuredWidth() - DimenUtil.dpToPx(getContext(), 2 * 16)) / (frameHeight * i2) * 2;
            frameWidth = (int) Math.ceil((float) (getMeasuredWidth() - DimenUtil.dpToPx(getContext(), 2 * 16)) / frameCount);
            // Time between sampled frames, e.g. a 24000 ms clip over 12 frames gives 2000 ms.
            frameStep = durationMs / frameCount;
        }
        // Each call replaces the stored task reference; results reach frameCallback through
        // taskRunner.
        frameTask = new StepThumbnailTask(i);
        taskRunner.execute(frameTask, frameCallback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled views and null events are not consumed.
        if (!isEnabled() || event == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snaps the dragged handle and reapplies the minimum span on release or cancel,
            // before the base class handles the event.
            syncProgressToTime();
            updateTemplateProgress();
        }
        return super.onTouchEvent(event);
    }

}
