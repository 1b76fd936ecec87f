/*
 * Emptiness checks for any CharSequence that accept null. Null or length zero counts as empty, but
 * whitespace such as " " does not.
 */
package com.bytedance.bdtracker;

/**
 * 文本工具类
 */
public final class TextUtils2 {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

}
