// Stand-in for AdMob (com.google.android.gms:play-services-ads), which no registry here serves.
// No ad ever loads; initialization reports no ad network adapters.
package com.google.android.gms.ads.initialization;

/**
 * The state of the ad SDK once initialization has finished.
 */
public interface InitializationStatus {
}
