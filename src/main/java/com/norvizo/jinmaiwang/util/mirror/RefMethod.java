package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * An instance method of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefMethod<T> {

    /**
     * Same (class, template field) signature as RefBoolean; both are ignored.
     */
    public RefMethod(Class<?> cls, Field templateField) {
    }
}
