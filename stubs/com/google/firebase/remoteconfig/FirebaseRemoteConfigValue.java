// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves. There is no server: only in-app defaults are ever returned, and no ad loads.
package com.google.firebase.remoteconfig;

/**
 * One config value, as the string it is stored as.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
