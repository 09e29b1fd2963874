package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A float field of the mirrored class; no template declares one, so nothing is resolved.
 */
public class RefFloat {

    /**
     * Takes the same arguments as RefBoolean but reads neither.
     */
    public RefFloat(Class<?> cls, Field templateField) {
    }
}
