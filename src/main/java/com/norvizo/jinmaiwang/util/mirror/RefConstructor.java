package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A constructor of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefConstructor<T> {

    /**
     * Same (class, template field) signature as RefBoolean; neither argument is used.
     */
    public RefConstructor(Class<?> cls, Field templateField) {
    }
}
