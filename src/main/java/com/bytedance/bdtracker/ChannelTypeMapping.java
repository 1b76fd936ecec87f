/*
 * Maps each MainTab constant's ordinal to a case number: 1 for NEWS, 2 for LOOK, 3 for PIG and 4
 * for ME; any other slot stays 0.
 */
package com.bytedance.bdtracker;

/**
 * 类型映射
 */
public class ChannelTypeMapping {

    public static final int[] MAIN_TAB_CASES = new int[MainTab.values().length];

    static {
        // Each NoSuchFieldError is caught so that a constant absent at run time leaves its slot at
        // 0 instead of failing class setup.
        try {
            MAIN_TAB_CASES[MainTab.NEWS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB_CASES[MainTab.LOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB_CASES[MainTab.PIG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB_CASES[MainTab.ME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
