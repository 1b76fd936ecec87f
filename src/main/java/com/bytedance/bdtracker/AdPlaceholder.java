/*
 * Declares an empty public class with no fields or behavior.
 */
package com.bytedance.bdtracker;

public class AdPlaceholder {
}
