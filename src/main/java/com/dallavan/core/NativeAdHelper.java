package com.dallavan.core;

import android.app.Activity;

/**
 * Shows a full-screen native ad, then hands over to the caller. No ad loads in this build, so
 * show goes on at once, as after a failed load.
 */
public class NativeAdHelper {
    private final Activity activity;
    private final String adUnitId;
    private final Runnable onAdLoaded;

    private NativeAdHelper(Activity activity, String adUnitId, Runnable onAdLoaded) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.onAdLoaded = onAdLoaded;
    }

    /**
     * There is no ad to show, so onDone runs at once if the condition still allows it.
     * onAdLoaded is never called.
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
     * The options say how an ad would be shown; with no ad they change nothing.
     */
    public static class Builder {
        private final Activity activity;
        private final String adUnitId;
        private final Runnable onAdLoaded;
        private boolean darkMode;
        private boolean cancelable;
        private boolean showRate;
        private boolean showExit;

        public Builder(Activity activity, String adUnitId, Runnable onAdLoaded) {
            this.activity = activity;
            this.adUnitId = adUnitId;
            this.onAdLoaded = onAdLoaded;
        }

        public Builder setDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowRate(boolean showRate) {
            this.showRate = showRate;
            return this;
        }

        public Builder setShowExit(boolean showExit) {
            this.showExit = showExit;
            return this;
        }

        public NativeAdHelper build() {
            return new NativeAdHelper(activity, adUnitId, onAdLoaded);
        }
    }
}
