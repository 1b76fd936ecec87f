package com.bytedance.bdtracker;

/**
 * Backpressure choice: only the latest value is kept for the downstream.
 */
public final class LatestOperator<T> extends SourceOperator<T, T> {
    public LatestOperator(BufferedFlowable<T> source) {
        super(source);
    }
}
