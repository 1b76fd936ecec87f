package com.bytedance.bdtracker;

import java.util.Collection;

/**
 * Null-safe list checks.
 */
public class ListUtil {
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
