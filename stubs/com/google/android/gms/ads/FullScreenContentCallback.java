// Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
// No ad ever loads, so no full-screen ad is shown and these callbacks are never called.
package com.google.android.gms.ads;

/**
 * Told what happens to a full-screen ad while it is shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
