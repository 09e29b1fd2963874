package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A static method of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefStaticMethod<T> {

    /**
     * Shares RefBoolean's constructor signature; the arguments are not used.
     */
    public RefStaticMethod(Class<?> cls, Field templateField) {
    }
}
