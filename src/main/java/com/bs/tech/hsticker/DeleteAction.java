package com.bs.tech.hsticker;

import android.view.MotionEvent;

/**
 * Handle that removes the selected sticker when released.
 */
public class DeleteAction implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
