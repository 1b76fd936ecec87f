package com.bytedance.bdtracker;

/**
 * Marks a source of a stream of values.
 */
public interface StreamSource<T> {
}
