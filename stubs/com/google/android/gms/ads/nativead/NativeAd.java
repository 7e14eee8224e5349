// Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
// No ad ever loads, so no instance of this type is ever made.
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad.
 */
public abstract class NativeAd {
}
