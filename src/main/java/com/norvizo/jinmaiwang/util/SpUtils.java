/*
 * Reads and writes single settings in the private preferences file, opened from the caller's
 * context on each call. Writes use apply, so they reach memory at once and disk in the background.
 * A read right after a save already sees the new value.
 */
package com.norvizo.jinmaiwang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in the SharedPreferences file "app_config".
 */
public class SpUtils {

    private static final String SP_NAME = "app_config";

    /**
     * With the same name and mode each time, Android returns its one cached instance per process,
     * so reopening on each call stays cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * null when the key is not set.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
