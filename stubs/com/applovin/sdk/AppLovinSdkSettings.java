// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
// No ad ever loads.
package com.applovin.sdk;

import android.content.Context;

/**
 * Settings handed to the SDK when it is created.
 */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
