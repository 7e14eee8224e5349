package com.ralviria.foldergallery.view;

import android.view.View;

/**
 * The states a vertically sliding panel reports to the screen that holds it.
 */
public final class VerticalSlidingPanel {
    private VerticalSlidingPanel() {
    }

    public interface PanelStateListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }
}
