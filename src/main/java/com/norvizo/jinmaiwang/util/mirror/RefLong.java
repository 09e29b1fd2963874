package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A long field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefLong {

    /**
     * Shares RefBoolean's constructor arguments; nothing is looked up or kept.
     */
    public RefLong(Class<?> cls, Field templateField) {
    }
}
