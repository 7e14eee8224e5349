// Stands in for org.adw.library:discrete-seekbar (DiscreteSeekBar), which Maven Central does not
// serve (1.0.1 tried). Only what this app uses: the view class itself, as placed in my_seekbar
// (SeekbarBinding.seekbar); nothing calls its own API.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar with whole-number steps; the platform seek bar already moves in integer steps between
 * 0 and its max, so this is that bar.
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
