/*
 * Collects one request's parameters. put chains, and build returns the builder's own map.
 */
package com.bytedance.bdtracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request.
 */
public class ParamsBuilder {

    /**
     * Keeps insertion order; putting the same key twice keeps the last value.
     */
    public final Map<String, Object> params = new LinkedHashMap<>();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return params;
    }
}
