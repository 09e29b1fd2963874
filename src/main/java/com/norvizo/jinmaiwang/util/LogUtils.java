/*
 * Writes debug and error lines to logcat, by default under the app tag; String.valueOf turns a
 * null message into "null" instead of throwing.
 */
package com.norvizo.jinmaiwang.util;

import android.util.Log;

/**
 * Logcat output under one tag.
 */
public class LogUtils {

    private static final String TAG = "jinmaiwang";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
