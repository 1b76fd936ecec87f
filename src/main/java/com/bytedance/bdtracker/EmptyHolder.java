/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.bdtracker;

public class EmptyHolder {
}
