// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
// No ad ever loads.
package com.applovin.sdk;

/**
 * What the SDK reports once it is initialized.
 */
public interface AppLovinSdkConfiguration {
}
