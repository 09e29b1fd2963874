/*
 * Field annotation kept at runtime, so reflection can read its array of Class objects from the
 * annotated field.
 */
package com.norvizo.jinmaiwang.util.mirror;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 函数的参数类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MethodParams {
    Class<?>[] value();
}
