package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;

/**
 * A boolean field of instances of the mirrored class, found by the template field's name.
 */
public class RefBoolean {

    private Field mField;

    public RefBoolean(Class<?> cls, Field templateField) throws NoSuchFieldException {
        // getDeclaredField looks only at cls itself, not its superclasses, and throws when the
        // name is missing.
        mField = cls.getDeclaredField(templateField.getName());
        mField.setAccessible(true);
    }

    public void set(Object obj, boolean value) {
        try {
            mField.setBoolean(obj, value);
        } catch (Exception ignored) {
        }
    }
}
