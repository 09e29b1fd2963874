/*
 * Fills the static fields of a template class with reflection wrappers bound to a target class. A
 * fixed table maps each wrapper type to its (Class, Field) constructor. load walks the template's
 * declared fields and, for each static field whose declared type is in the table, builds a wrapper
 * from the target class and that field and stores it there. Fields of other types are left
 * untouched.
 */
package com.norvizo.jinmaiwang.util.mirror;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public final class RefClass {
    /**
     * Looked up by exact field type, so a field declared as a subtype or supertype of a wrapper
     * finds no entry.
     */
    private static HashMap<Class<?>, Constructor<?>> REF_TYPES = new HashMap<>();

    static {
        try {
            REF_TYPES.put(RefObject.class, RefObject.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefMethod.class, RefMethod.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefInt.class, RefInt.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefLong.class, RefLong.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefFloat.class, RefFloat.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefDouble.class, RefDouble.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefBoolean.class, RefBoolean.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefStaticObject.class, RefStaticObject.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefStaticInt.class, RefStaticInt.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefStaticMethod.class, RefStaticMethod.class.getConstructor(Class.class, Field.class));
            REF_TYPES.put(RefConstructor.class, RefConstructor.class.getConstructor(Class.class, Field.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the named class can't be loaded, leaving the template's fields unset.
     */
    public static Class<?> load(Class<?> template, String className) {
        try {
            return load(template, Class.forName(className));
        } catch (Exception e) {
            return null;
        }
    }

    public static Class load(Class template, Class<?> clazz) {
        for (Field field : template.getDeclaredFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers())) {
                    Constructor constructor = REF_TYPES.get(field.getType());
                    if (constructor != null) {
                        // A failure on one field is swallowed and the loop moves on, so only that
                        // field stays unset.
                        field.set(null, constructor.newInstance(clazz, field));
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return clazz;
    }
}
