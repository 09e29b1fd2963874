package com.norvizo.jinmaiwang.base;

import java.lang.reflect.Type;

/**
 * Makes presenters and models from the type arguments of a screen.
 */
class MvpUtils {

    /**
     * Null when the argument is not a class; a class without a usable no-arg constructor throws.
     */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Type type) {
        // A parameterized type or a type variable gives null instead of failing.
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            // Abstract classes and interfaces also end in the exception below.
            return ((Class<T>) type).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
