package com.dallavan.core;

import android.app.Activity;

/**
 * Shows a full-screen native ad, then hands over to the caller. No ad loads in this build, so
 * show goes on at once, as after a failed load.
 */
public class NativeAdHelper {
    private NativeAdHelper() {
    }

    /**
     * There is no ad to show, so onDone runs at once if the condition still allows it.
     */
    public void show(Runnable onDone, Condition canContinue) {
        if (canContinue.isMet()) {
            onDone.run();
        }
    }

    public interface Condition {
        boolean isMet();
    }

    /**
     * The options say how an ad would be shown; with no ad they change nothing, so none is kept.
     */
    public static class Builder {
        public Builder(Activity activity, String adUnitId, Runnable onAdLoaded) {
        }

        public Builder setDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return this;
        }

        public Builder setShowRate(boolean showRate) {
            return this;
        }

        public Builder setShowExit(boolean showExit) {
            return this;
        }

        public NativeAdHelper build() {
            return new NativeAdHelper();
        }
    }
}
