package com.bytedance.bdtracker;

/**
 * The point every newly assembled operator passes through; it hands the operator on unchanged.
 */
public final class AssemblyHooks {
    public static <T> BufferedFlowable<T> wrap(BufferedFlowable<T> source) {
        return source;
    }
}
