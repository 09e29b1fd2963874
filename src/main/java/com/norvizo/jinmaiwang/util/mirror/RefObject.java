package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * An object field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefObject<T> {

    /**
     * Takes RefBoolean's constructor arguments but uses neither of them.
     */
    public RefObject(Class<?> cls, Field templateField) {
    }
}
