package com.bs.tech.hsticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A handle drawn at one corner of the selected sticker. Positions: LEFT_TOP, RIGHT_TOP,
 * LEFT_BOTTOM, RIGHT_BOTTOM.
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /**
     * Radius of the round handle in pixels.
     */
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private int position;
    private StickerIconEvent iconAction;
    private float x;
    private float y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconAction(StickerIconEvent iconAction) {
        this.iconAction = iconAction;
    }

    public void setIconPosition(int position) {
        this.position = position;
    }

    public int getIconPosition() {
        return position;
    }

    void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }

    void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    void onActionDown(StickerView view, MotionEvent event) {
        if (iconAction != null) iconAction.onActionDown(view, event);
    }

    void onActionMove(StickerView view, MotionEvent event) {
        if (iconAction != null) iconAction.onActionMove(view, event);
    }

    void onActionUp(StickerView view, MotionEvent event) {
        if (iconAction != null) iconAction.onActionUp(view, event);
    }
}
