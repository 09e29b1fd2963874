/*
 * A lazily created singleton holding an in-memory map from keys to objects. get casts to the type
 * the caller expects, so a wrong type fails at the caller's assignment, and a missing key gives
 * null.
 */
package com.norvizo.jinmaiwang.util;

import java.util.HashMap;
import java.util.Map;

public class DataCache {

    private Map<String, Object> mCacheMap = new HashMap<>();
    private static DataCache sInstance;

    public static DataCache getInstance() {
        if (sInstance == null) {
            sInstance = new DataCache();
        }
        return sInstance;
    }

    public void save(String key, Object object) {
        mCacheMap.put(key, object);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) mCacheMap.get(key);
    }
}
