package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A int field of instances of the mirrored class, found by the template field's name.
 */
public class RefInt {

    private Field mField;

    public RefInt(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * 0 when the field cannot be read.
     */
    public int get(Object obj) {
        try {
            return mField.getInt(obj);
        } catch (Exception e) {
            return 0;
        }
    }

    public void set(Object obj, int value) {
        try {
            mField.setInt(obj, value);
        } catch (Exception ignored) {
        }
    }
}
