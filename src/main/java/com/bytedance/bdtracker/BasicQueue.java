package com.bytedance.bdtracker;

/**
 * A queue of non-null values; poll gives null when it is empty.
 */
public interface BasicQueue<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
