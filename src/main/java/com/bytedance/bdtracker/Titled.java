package com.bytedance.bdtracker;

/**
 * An item that shows a title.
 */
public interface Titled {
    String title();
}
