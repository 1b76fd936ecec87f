package com.bytedance.bdtracker;

/**
 * A notification without arguments.
 */
public interface SimpleCallback {
    void call();
}
