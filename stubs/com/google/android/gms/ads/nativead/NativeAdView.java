// Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
// No ad ever loads, so this view never gets an ad; it is a plain frame in the layouts.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a native ad's views.
 */
public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers the ad this view shows.
     */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
