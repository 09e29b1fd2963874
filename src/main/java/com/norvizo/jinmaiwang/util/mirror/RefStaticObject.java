package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A static object field of the mirrored class, found by the template field's name.
 */
public class RefStaticObject<T> {

    private Field mField;

    public RefStaticObject(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * null when the field cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) mField.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(T value) {
        try {
            mField.set(null, value);
        } catch (Exception ignored) {
        }
    }
}
