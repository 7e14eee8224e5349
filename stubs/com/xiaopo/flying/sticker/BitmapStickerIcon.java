// Stand-in for com.xiaopo.flying:sticker, which no registry serves: see StickerView.java.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A handle drawn at one corner of the selected sticker (gravity LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM,
 * RIGHT_BOTTOM); touches on it go to its icon event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final float DEFAULT_RADIUS = 30f;

    private final int position;
    private float x;
    private float y;
    private float radius = DEFAULT_RADIUS;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.position = gravity;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getIconRadius() {
        return radius;
    }

    public void setIconRadius(float radius) {
        this.radius = radius;
    }

    /** A dark disc at (x, y) with the drawable inside it. */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        // The drawable is fitted to a square reaching 0.7 of the radius around the point, whereas
        // the library draws it through the icon's own matrix, which its StickerView positions.
        getDrawable().setBounds((int) (x - radius * 0.7f), (int) (y - radius * 0.7f),
                (int) (x + radius * 0.7f), (int) (y + radius * 0.7f));
        getDrawable().draw(canvas);
    }

    public boolean isTouched(float tx, float ty) {
        float dx = tx - x, dy = ty - y;
        return dx * dx + dy * dy <= radius * radius * 1.44f;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
