/*
 * Callback that editor controls use to report a single change, such as text, font, color, alpha,
 * volume, quality, rotation, timing or index values, or an event such as start, close, exit, reset
 * or refresh, to whoever implements it.
 */
package com.ralviria.foldergallery.listener;

import android.graphics.Typeface;

public interface EditorCallback {
    void onTextEntered(String text);

    void onClosed();

    void onStarted();

    void onVolumeChanged(int volume);

    void onExited();

    void onQualityChanged(int quality);

    void onFontChanged(Typeface typeface);

    void onColorChanged(int color);

    void onReset();

    void onAlphaChanged(int alpha);

    void onRefresh();

    void onQualityLevelChanged(int level);

    void onOffsetChanged(int offset);

    void onRotationChanged(int rotate);

    void onDelayChanged(int delay);

    void onEndValueChanged(int value);

    void onDurationChanged(int duration);

    void onIndexChanged(int index);

    void onKernelChanged(int index);
}
