package com.bytedance.bdtracker;

import io.reactivex.functions.Action;

/**
 * Stores the upstream source, which is handed to SourceOperator, and the capacity, delayError
 * flag, unbounded flag and overflow action passed by BufferedFlowable.bufferOnBackpressure. There
 * is no further logic here.
 */
public final class BufferOperator<T> extends SourceOperator<T, T> {
    public final int bufferSize;
    public final boolean delayError;
    public final Action onOverflow;
    public final boolean unbounded;

    public BufferOperator(BufferedFlowable<T> source, int bufferSize, boolean delayError, boolean unbounded, Action onOverflow) {
        super(source);
        this.bufferSize = bufferSize;
        this.delayError = delayError;
        this.unbounded = unbounded;
        this.onOverflow = onOverflow;
    }
}
