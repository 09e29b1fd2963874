package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A double field of instances of the mirrored class, found by the template field's name.
 */
public class RefDouble {

    private Field mField;

    public RefDouble(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * 0d when the field cannot be read.
     */
    public double get(Object obj) {
        try {
            return mField.getDouble(obj);
        } catch (Exception e) {
            return 0d;
        }
    }

    public void set(Object obj, double value) {
        try {
            mField.setDouble(obj, value);
        } catch (Exception ignored) {
        }
    }
}
