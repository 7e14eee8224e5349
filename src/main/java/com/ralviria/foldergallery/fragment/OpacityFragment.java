/*
 * Shows a seek bar from 0 to 255 that starts at the value given through setOpacity, and reports
 * each value the user drags to to an OpacityListener.
 */
package com.ralviria.foldergallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.photo.video.editor.slideshow.videomaker.R;

public class OpacityFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener{
    public interface OpacityListener {
        void onOpacityChanged(int i);
    }

    private OpacityListener listener = null;
    /**
     * Read only when the seek bar is set up, so setOpacity must be called before that to set the
     * starting position.
     */
    private int opacity;
    private SeekBar seekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity, container, false);
    }

    @Override
    public void setupListeners()
    {
        bindViews();
        setupSeekBar();
    }

    private void bindViews(){
        seekBar = (SeekBar) findViewById3(R.id.btn_seek_bar);
    }

    private void setupSeekBar()
    {
        seekBar.setMax(255);
        // Set before the change listener is attached, and onProgressChanged also ignores changes
        // not made by the user, so this starting value is never reported.
        seekBar.setProgress(opacity);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public OpacityFragment setOpacity(int opacity) {
        this.opacity = opacity;
        return this;
    }

    public OpacityFragment setOnOpacityChangedListener(OpacityListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser filters out changes made in code; with no listener, values are dropped.
        if (this.listener != null && fromUser) {
            this.listener.onOpacityChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
