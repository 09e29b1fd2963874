package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A long field of instances of the mirrored class, found by the template field's name.
 */
public class RefLong {

    private Field mField;

    public RefLong(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * 0L when the field cannot be read.
     */
    public long get(Object obj) {
        try {
            return mField.getLong(obj);
        } catch (Exception e) {
            return 0L;
        }
    }

    public void set(Object obj, long value) {
        try {
            mField.setLong(obj, value);
        } catch (Exception ignored) {
        }
    }
}
