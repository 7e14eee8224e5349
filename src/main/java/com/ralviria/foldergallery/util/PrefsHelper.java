/*
 * Wraps one private SharedPreferences file in static getters and setters, so callers pass only a
 * context and a key. Each getter falls back to a fixed default when the key is absent. Each setter
 * writes with apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.movienaker.movie.themes.Theme;

public class PrefsHelper {
    public static final String PREFS_NAME = "com.photo.slideshow";

    public static final long DEFAULT_LONG = 0;
    public static final  long DEFAULT_TIMESTAMP = 0;
    public static final int DEFAULT_INT = 0;

    public static final boolean DEFAULT_FLAG = false;

    /**
     * Shares the current_theme key with getTheme. It opens the same file as getPrefs, but does so
     * directly.
     */
    public static void saveTheme(Context context, String theme) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("current_theme", theme);
        editor.apply();
    }

    /**
     * Returns false for a missing key. Use getBooleanDefaultTrue where absence should mean
     * enabled.
     */
    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, DEFAULT_FLAG);
    }

    public static boolean getBooleanDefaultTrue(Context context, String key) {
        return getPrefs(context).getBoolean(key, true);
    }

    /**
     * Falls back to the string form of the Shine theme, so a first run still gets a theme name.
     */
    public static String getTheme(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("current_theme", Theme.Shine.toString());
    }

    public static float getFloat2(Context context, String key) {
        return getPrefs(context).getFloat(key, 0f);
    }

    public static int getInt2(Context context, String key) {
        return getPrefs(context).getInt(key, DEFAULT_INT);
    }

    /**
     * Returns an empty string, not null, when saveLanguage has never stored a value.
     */
    public static String getLanguage(Context context) {
        return getPrefs(context).getString("key_language", "");
    }

    public static long getLong2(Context context, String key) {
        return getPrefs(context).getLong(key, DEFAULT_LONG);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unlike getLanguage, a missing key gives null here, so callers must check for it.
     */
    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Does the same write as putBooleanPref.
     */
    public static void putFlag(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat2(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    public static void putInt2(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void saveLanguage(Context context, String key) {
        getPrefs(context).edit().putString("key_language", key).apply();
    }
}
