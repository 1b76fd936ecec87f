/*
 * Holds integer counts keyed by string in a map that starts empty and is unsynchronized.
 */
package com.bytedance.bdtracker;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CounterHolder {
    public Map<String, Integer> counts = new HashMap<>();
}
