/*
 * Like MethodParams, but holds type names as strings; also kept at runtime and allowed only on
 * fields.
 */
package com.norvizo.jinmaiwang.util.mirror;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 函数的参数类型（以类名表示）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MethodReflectParams {
    String[] value();
}
