package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * An int field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefInt {

    /**
     * Same signature as RefBoolean; the class and field are not used.
     */
    public RefInt(Class<?> cls, Field templateField) {
    }
}
