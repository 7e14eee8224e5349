/*
 * Holds one aspect-ratio choice: its label, its width and height as the two terms of the ratio,
 * badge and image drawable ids, an optional gpuv VideoRatio and a selected flag. Each of the three
 * constructors sets a different subset of fields. Anything a constructor doesn't set keeps its
 * default: 0 for the ids, null for videoRatio and false for selected.
 */
package com.elmerio.adapter;

import com.daasuu.gpuv.player.VideoRatio;

public class RatioItem {
    private String label;
    /**
     * These are ratio terms, not pixels. CropRatioAdapter truncates them to int when building its
     * "w:h" string, so fractional values lose their fraction there.
     */
    private float width, height;
    private int badgeResId, imageResId;
    /**
     * CropRatioAdapter keeps its own selectedIndex, so changing this flag does not change which
     * row it shows as selected.
     */
    private boolean selected = false;
    /**
     * Set only by the constructor that takes a VideoRatio; it is null for items built any other
     * way.
     */
    public  VideoRatio videoRatio;
    public RatioItem(String label, float width, float height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public RatioItem(String label, float width, float height, int imageResId, VideoRatio videoRatio) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.imageResId = imageResId;
        this.videoRatio = videoRatio;
    }

    public RatioItem(String label, float width, float height, int badgeResId, int imageResId) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.badgeResId = badgeResId;
        this.imageResId = imageResId;
    }

    public int getBadgeResId() {
        return badgeResId;
    }

    public void setBadgeResId(int badgeResId) {
        this.badgeResId = badgeResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getLabel() {
        return label;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns this so the call can be chained while the item is built.
     */
    public RatioItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
