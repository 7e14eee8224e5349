package com.ralviria.foldergallery.custom.flares;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One lens flare: its element pictures, the light source first, then the reflections.
 */
public class FlareGroup {
    private final List<Bitmap> group;

    public FlareGroup(List<Bitmap> group) {
        this.group = group;
    }

    public List<Bitmap> getGroup() {
        return group;
    }
}
