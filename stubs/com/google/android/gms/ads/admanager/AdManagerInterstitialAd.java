// Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
// No ad ever loads, so no instance of this type is ever made.
package com.google.android.gms.ads.admanager;

/**
 * A loaded Ad Manager interstitial.
 */
public abstract class AdManagerInterstitialAd {
}
