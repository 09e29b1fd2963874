package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A static int field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefStaticInt {

    /**
     * Same signature as RefBoolean; neither argument is read or stored.
     */
    public RefStaticInt(Class<?> cls, Field templateField) {
    }
}
