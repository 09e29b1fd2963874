/*
 * Null-tolerant emptiness checks: null counts as empty, so notEmpty is true only for a non-null
 * collection with elements.
 */
package com.norvizo.jinmaiwang.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
