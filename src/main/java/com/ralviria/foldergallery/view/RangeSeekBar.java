package com.ralviria.foldergallery.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elmerio.custom.rangeseekbar.RangeSeekBar2;

/**
 * Two-thumb range bar of the add-music screen (rangeSeekbar in activity_add_music). It is a
 * {@link RangeSeekBar2} that starts in range mode: both ends are draggable, the chosen span is
 * drawn highlighted, and changes go to the RangeChangedListener set on it.
 */
public class RangeSeekBar extends RangeSeekBar2 {

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, true);
    }
}
