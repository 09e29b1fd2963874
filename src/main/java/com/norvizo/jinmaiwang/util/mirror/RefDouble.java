package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A double field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefDouble {

    /**
     * Shares RefBoolean's constructor signature; both arguments are ignored.
     */
    public RefDouble(Class<?> cls, Field templateField) {
    }
}
