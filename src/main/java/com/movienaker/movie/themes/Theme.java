package com.movienaker.movie.themes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.photo.video.editor.slideshow.videomaker.R;

/**
 * The slideshow themes. Shine is the default. Each theme draws the transition from one photo to
 * the next: {@link #drawTransition} paints the frame at progress 0 (all "from") to 1 (all "to").
 */
public enum Theme {
    /** Cross-fade through a white glow that peaks half-way. */
    Shine(R.drawable.theme_shine) {
        @Override
        void draw(Canvas canvas, Bitmap from, Bitmap to, float progress, Paint paint) {
            canvas.drawBitmap(from, 0, 0, paint);
            paint.setAlpha(Math.round(255 * progress));
            canvas.drawBitmap(to, 0, 0, paint);
            paint.setAlpha(255);
            int glow = Math.round(180 * (1 - Math.abs(2 * progress - 1)));
            canvas.drawColor(Color.argb(glow, 255, 255, 255));
        }
    },
    /** The next photo slides in from the right and pushes the current one out. */
    Slide(R.drawable.theme_slide) {
        @Override
        void draw(Canvas canvas, Bitmap from, Bitmap to, float progress, Paint paint) {
            float offset = canvas.getWidth() * progress;
            canvas.drawBitmap(from, -offset, 0, paint);
            canvas.drawBitmap(to, canvas.getWidth() - offset, 0, paint);
        }
    },
    /** The next photo grows from the centre over the current one. */
    Zoom(R.drawable.theme_zoom) {
        @Override
        void draw(Canvas canvas, Bitmap from, Bitmap to, float progress, Paint paint) {
            canvas.drawBitmap(from, 0, 0, paint);
            float w = canvas.getWidth() * progress;
            float h = canvas.getHeight() * progress;
            float left = (canvas.getWidth() - w) / 2f;
            float top = (canvas.getHeight() - h) / 2f;
            canvas.drawBitmap(to, new Rect(0, 0, to.getWidth(), to.getHeight()),
                    new RectF(left, top, left + w, top + h), paint);
        }
    },
    /** The next photo is revealed through a circle that opens from the centre. */
    Circle(R.drawable.theme_circle) {
        @Override
        void draw(Canvas canvas, Bitmap from, Bitmap to, float progress, Paint paint) {
            canvas.drawBitmap(from, 0, 0, paint);
            float cx = canvas.getWidth() / 2f;
            float cy = canvas.getHeight() / 2f;
            float radius = (float) Math.hypot(cx, cy) * progress;
            Path path = new Path();
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(to, 0, 0, paint);
            canvas.restore();
        }
    };

    private final int thumbResId;

    Theme(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    /**
     * Draws the transition frame at progress (0..1) onto canvas. from and to have the canvas size.
     */
    public void drawTransition(Canvas canvas, Bitmap from, Bitmap to, float progress) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        draw(canvas, from, to, Math.max(0f, Math.min(1f, progress)), paint);
    }

    abstract void draw(Canvas canvas, Bitmap from, Bitmap to, float progress, Paint paint);
}
