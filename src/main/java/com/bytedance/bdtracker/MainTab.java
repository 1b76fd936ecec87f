package com.bytedance.bdtracker;

/**
 * The tabs of HomeFragment, in tab-bar order.
 */
public enum MainTab {
    NEWS, LOOK, PIG, ME
}
