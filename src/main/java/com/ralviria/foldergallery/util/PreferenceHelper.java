/*
 * Wraps the preferences store from PrefsHelper in a lazily created singleton. put picks the typed
 * editor call from the runtime class of the value and commits with apply, and get picks the typed
 * read from the requested class, with the primitive and boxed classes treated alike.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of the app's preferences (the store PrefsHelper uses) through one
 * instance. A value is read back with the type it was written with.
 */
public class PreferenceHelper {
    /**
     * Built on the first getInstance call and kept afterwards; the synchronized getter makes
     * concurrent first calls share one object.
     */
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        // The application context is used so the long-lived singleton holds on to no activity.
        prefs = PrefsHelper.getPrefs(context.getApplicationContext());
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, Double included, is stored as its toString text, so it must be read
            // back with String.class.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * With nothing stored, numbers read as 0, booleans as false and strings as null.
     */
    public <T> T get(String key, Class<T> type) {
        return get(key, type, null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T defaultValue) {
        if (type == Integer.class || type == int.class) {
            // The default must match the requested boxed type, or the cast throws; for example,
            // get("k", Integer.class, 5L) fails.
            return (T) Integer.valueOf(prefs.getInt(key, defaultValue == null ? 0 : (Integer) defaultValue));
        } else if (type == Long.class || type == long.class) {
            return (T) Long.valueOf(prefs.getLong(key, defaultValue == null ? 0L : (Long) defaultValue));
        } else if (type == Float.class || type == float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, defaultValue == null ? 0f : (Float) defaultValue));
        } else if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, defaultValue != null && (Boolean) defaultValue));
        }
        // Every other class falls through to getString, so the default there must be a String or
        // null.
        return (T) prefs.getString(key, (String) defaultValue);
    }
}
