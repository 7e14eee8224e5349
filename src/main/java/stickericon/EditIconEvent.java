package stickericon;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;

/**
 * The edit handle of a text sticker: releasing it asks the listener to open the text input.
 */
public class EditIconEvent implements StickerIconEvent {
    private OnEditClickListener listener;

    public interface OnEditClickListener {
        void openTextInput();
    }

    public EditIconEvent setListener(OnEditClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) listener.openTextInput();
    }
}
