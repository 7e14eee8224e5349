package com.elmerio.custom.rangeseekbar;

/**
 * Receives the values of a {@link RangeSeekBar2}. In single-thumb mode rightValue is always the
 * bar's maximum; isLeft tells which thumb a drag holds.
 */
public interface RangeChangedListener {

    /**
     * Called after every change of either value, by a drag (isFromUser true) or by
     * {@link RangeSeekBar2#setProgress(float)} (isFromUser false).
     */
    void onRangeChanged(RangeSeekBar2 view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar2 view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar2 view, boolean isLeft);
}
