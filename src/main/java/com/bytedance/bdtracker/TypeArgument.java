package com.bytedance.bdtracker;

/**
 * A type parameter of a TypeInfo.
 */
public interface TypeArgument {
}
