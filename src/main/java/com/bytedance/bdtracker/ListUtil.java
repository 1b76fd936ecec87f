/*
 * Treats a null collection like an empty one, so callers need no null check.
 */
package com.bytedance.bdtracker;

import java.util.Collection;

/** Null-safe collection checks. */
public class ListUtil {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * For example, size(null) is 0 and a two-item list gives 2.
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
