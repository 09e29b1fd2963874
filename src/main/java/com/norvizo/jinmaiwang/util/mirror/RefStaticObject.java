package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A static object field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefStaticObject<T> {

    /**
     * Same arguments as RefBoolean; nothing is resolved from them.
     */
    public RefStaticObject(Class<?> cls, Field templateField) {
    }
}
