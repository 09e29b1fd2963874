package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A static method of the mirrored class, found like RefMethod.
 */
public class RefStaticMethod<T> {

    private Method mMethod;

    public RefStaticMethod(Class<?> cls, Field templateField) throws Exception {
        mMethod = RefMethod.findMethod(cls, templateField);
        mMethod.setAccessible(true);
    }

    /**
     * The method's result, or null when the call fails.
     */
    @SuppressWarnings("unchecked")
    public T call(Object... args) {
        try {
            return (T) mMethod.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
