/*
 * Converts between JSON and objects with one shared Gson instance; parsing returns null instead of
 * throwing on bad input.
 */
package com.norvizo.jinmaiwang.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * null for a null, empty or malformed string.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }
}
