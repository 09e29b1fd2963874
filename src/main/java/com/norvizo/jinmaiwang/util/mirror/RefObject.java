package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * An object field of instances of the mirrored class, found by the template field's name.
 */
public class RefObject<T> {

    private Field mField;

    public RefObject(Class<?> cls, Field templateField) throws NoSuchFieldException {
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    /**
     * null when the field cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) mField.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(Object obj, T value) {
        try {
            mField.set(obj, value);
        } catch (Exception ignored) {
        }
    }
}
