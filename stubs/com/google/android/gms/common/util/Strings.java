// Stand-in for Google Play services' common utilities (com.google.android.gms:play-services-basement),
// which no registry here serves. It has nothing to do with ads: no ad loads anywhere in this build.
package com.google.android.gms.common.util;

public final class Strings {
    private Strings() {
    }

    /**
     * True for null, the empty string and a string of whitespace only.
     */
    public static boolean isEmptyOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
