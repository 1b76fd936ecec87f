/*
 * Process-wide cache of ready ads keyed by position id; a reader such as AdWebFragment removes an
 * entry to use it, and clearCache drops all.
 */
package com.bytedance.bdtracker;

import com.meltezo.adsdkgroup.model.CAdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads loaded ahead of their request, by position id.
 */
public class AdPreloader {
    public static AdPreloader instance;
    public final Map<String, CAdData> cache = new HashMap<>();

    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    public void clearCache() {
        cache.clear();
    }
}
