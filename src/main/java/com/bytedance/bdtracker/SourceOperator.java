package com.bytedance.bdtracker;

/**
 * An operator that holds the upstream it was built on.
 */
public abstract class SourceOperator<T, R> extends BufferedFlowable<R> {
    public final BufferedFlowable<T> source;

    public SourceOperator(BufferedFlowable<T> source) {
        this.source = source;
    }
}
