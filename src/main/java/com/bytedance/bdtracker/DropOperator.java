package com.bytedance.bdtracker;

/**
 * Backpressure choice: values the downstream has not asked for are dropped.
 */
public final class DropOperator<T> extends SourceOperator<T, T> {
    public DropOperator(BufferedFlowable<T> source) {
        super(source);
    }
}
