package com.bytedance.bdtracker;

/**
 * The result of a screen or a request, handed back to its caller.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
