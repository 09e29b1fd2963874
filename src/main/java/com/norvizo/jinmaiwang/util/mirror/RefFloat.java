package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A float field of instances of the mirrored class, found by the template field's name.
 */
public class RefFloat {

    private Field mField;

    public RefFloat(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * 0f when the field cannot be read.
     */
    public float get(Object obj) {
        try {
            return mField.getFloat(obj);
        } catch (Exception e) {
            return 0f;
        }
    }

    public void set(Object obj, float value) {
        try {
            mField.setFloat(obj, value);
        } catch (Exception ignored) {
        }
    }
}
