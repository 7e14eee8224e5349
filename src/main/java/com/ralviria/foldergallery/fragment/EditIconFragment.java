/*
 * Turns taps on a sticker edit menu into calls on an EditIconListener. Each rotate and flip button
 * calls its matching callback, and the thug-life button passes the sticker's current alpha. The
 * class also implements OpacityListener and forwards opacity values unchanged. Each callback is
 * skipped while no listener has been set.
 */
package com.ralviria.foldergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.photo.video.editor.slideshow.videomaker.R;
import com.xiaopo.flying.sticker.Sticker;

public class EditIconFragment extends BaseFragment implements View.OnClickListener, OpacityFragment.OpacityListener {
    /**
     * Sticker whose alpha is read when the thug-life button is tapped.
     */
    private Sticker stickerView;
    /**
     * Public, and also settable through setListener; while it is null, taps and opacity changes
     * are ignored.
     */
    public EditIconListener listener = null;

    public interface EditIconListener {
        void onFlipDown();

        void onFlipLeft();

        void onFlipRight();

        void onFlipTop();

        void onOpacityChanged(int i);

        void onRotateLeft();

        void onRotateRight();

        void onThugLifeAdded(int i);
    }

    /**
     * Stores only the arguments and the sticker; the listener is not set here, so chain
     * setListener on the result.
     */
    public static EditIconFragment newInstanceForSticker(Bundle args, int callerPositionInListIcon, Sticker stickerView) {
        EditIconFragment fragment = new EditIconFragment();
        fragment.setArguments(args);
        fragment.stickerView = stickerView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_edit_icon, container, false);
    }

    @Override
    public void setupListeners()
    {
        setupClickListeners();
    }

    private void setupClickListeners()
    {
        // Each of these buttons routes to onClick, which tells them apart by view id.
        findViewById3(R.id.button_thug_life).setOnClickListener(this);
        findViewById3(R.id.btn_rotate_left).setOnClickListener(this);
        findViewById3(R.id.btn_rotate_right).setOnClickListener(this);
        findViewById3(R.id.btn_flip_left).setOnClickListener(this);
        findViewById3(R.id.btn_flip_right).setOnClickListener(this);
        findViewById3(R.id.btn_flip_top).setOnClickListener(this);
        findViewById3(R.id.btn_flip_down).setOnClickListener(this);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // Relays the value unchanged; it is dropped when no listener is set.
        if (this.listener != null) {
            this.listener.onOpacityChanged(opacity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rotate_left:

                if (this.listener != null) {
                    this.listener.onRotateLeft();
                    return;
                }
                return;

            case R.id.btn_rotate_right:

                if (this.listener != null) {
                    this.listener.onRotateRight();
                    return;
                }
                return;

            case R.id.btn_flip_left:

                if (this.listener != null) {
                    this.listener.onFlipLeft();
                    return;
                }
                return;

            case R.id.btn_flip_right:

                if (this.listener != null) {
                    this.listener.onFlipRight();
                    return;
                }
                return;

            case R.id.btn_flip_top:
                if (this.listener != null) {
                    this.listener.onFlipTop();
                    return;
                }
                return;

            case R.id.btn_flip_down:

                if (this.listener != null) {
                    this.listener.onFlipDown();
                    return;
                }
                return;

            case R.id.button_thug_life:
                if (this.listener != null) {
                    // The value passed is the sticker's current alpha, not a position or index.
                    this.listener.onThugLifeAdded(stickerView.getAlpha());
                    return;
                }
        }
    }

    /**
     * Returns this so the call can be chained after newInstanceForSticker.
     */
    public EditIconFragment setListener(EditIconListener listener) {
        this.listener = listener;
        return this;
    }
}
