package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * An instance method of the mirrored class, found by the template field's name. Its parameter
 * types come from @MethodParams or @MethodReflectParams on the template field; without either,
 * the first declared method of that name is taken.
 */
public class RefMethod<T> {

    private Method mMethod;

    public RefMethod(Class<?> cls, Field templateField) throws Exception {
        mMethod = findMethod(cls, templateField);
        mMethod.setAccessible(true);
    }

    /**
     * The method's result, or null when the call fails.
     */
    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        try {
            return (T) mMethod.invoke(receiver, args);
        } catch (Exception e) {
            return null;
        }
    }

    static Method findMethod(Class<?> cls, Field templateField) throws Exception {
        String name = templateField.getName();
        Class<?>[] types = paramTypes(templateField);
        if (types != null) {
            return cls.getDeclaredMethod(name, types);
        }
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * The parameter types named by the template field's annotation, or null when it has none.
     */
    static Class<?>[] paramTypes(Field templateField) throws ClassNotFoundException {
        MethodParams params = templateField.getAnnotation(MethodParams.class);
        if (params != null) {
            return params.value();
        }
        MethodReflectParams reflectParams = templateField.getAnnotation(MethodReflectParams.class);
        if (reflectParams != null) {
            String[] names = reflectParams.value();
            Class<?>[] types = new Class<?>[names.length];
            for (int i = 0; i < names.length; i++) {
                types[i] = Class.forName(names[i]);
            }
            return types;
        }
        return null;
    }
}
