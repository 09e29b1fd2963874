package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * A constructor of the mirrored class; its parameter types come from @MethodParams or
 * @MethodReflectParams on the template field, none meaning the no-arg constructor.
 */
public class RefConstructor<T> {

    private Constructor<?> mConstructor;

    public RefConstructor(Class<?> cls, Field templateField) throws Exception {
        Class<?>[] types = RefMethod.paramTypes(templateField);
        mConstructor = cls.getDeclaredConstructor(types == null ? new Class<?>[0] : types);
        mConstructor.setAccessible(true);
    }

    /**
     * The new instance, or null when construction fails.
     */
    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) mConstructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
