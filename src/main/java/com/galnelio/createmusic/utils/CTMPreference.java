/*
 * Wraps one private SharedPreferences file, "share_data", opened lazily from the application. The
 * plain-named methods forward to the 2-suffixed ones, and every write uses apply(), which saves
 * asynchronously.
 */
package com.galnelio.createmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnelio.createmusic.CTMApplication;

@Deprecated
public class CTMPreference {

    public static SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls open the file once; the public field can still
     * be replaced or read directly.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = CTMApplication.instance.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putString2(String key, String value) {
        // A fresh editor is used per call, so each value is applied on its own rather than in a
        // batch.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString2(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Reading a key stored under another type throws ClassCastException, as SharedPreferences
     * does.
     */
    public static int getInt2(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putBoolean2(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    // The same under the names most callers use.
    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        // The default is returned only when the key is absent.
        return getPreferences().getFloat(key, defaultValue);
    }

    public static void remove(String key) {
        // Removing a missing key changes nothing.
        getPreferences().edit().remove(key).apply();
    }
}
