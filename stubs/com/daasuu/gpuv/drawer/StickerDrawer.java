// Stand-in for the GPUVideo-android fork's GL sticker drawer (OpenGL, which cannot run here).
// A plain class that lets the project code run; no sticker is drawn.
package com.daasuu.gpuv.drawer;

/** Draws one sticker into a viewport of the output frame; this stand-in draws nothing. */
public class StickerDrawer {
    public void draw(int width, int height, int viewPortX, int viewPortY) {
    }
}
