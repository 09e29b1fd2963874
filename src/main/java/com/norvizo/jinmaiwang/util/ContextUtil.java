/*
 * Static access to the application Context held by MyApplication; the throwing private constructor
 * blocks instantiation, even by reflection.
 */
package com.norvizo.jinmaiwang.util;

import android.content.Context;

import com.norvizo.jinmaiwang.MyApplication;

public class ContextUtil {

    private ContextUtil() {
        throw new UnsupportedOperationException("ContextUtil can't be instantiated!");
    }

    public static Context getContext() {
        return MyApplication.getContext();
    }
}
