package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A static int field of the mirrored class, found by the template field's name.
 */
public class RefStaticInt {

    private Field mField;

    public RefStaticInt(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * 0 when the field cannot be read.
     */
    public int get() {
        try {
            return mField.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public void set(int value) {
        try {
            mField.setInt(null, value);
        } catch (Exception ignored) {
        }
    }
}
