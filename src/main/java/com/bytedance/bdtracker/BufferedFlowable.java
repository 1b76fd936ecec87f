/*
 * Base for flowable sources that offer backpressure variants. Each method wraps this source in an
 * operator (buffer, drop or latest) and passes it through AssemblyHooks.wrap before returning it.
 */
package com.bytedance.bdtracker;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class BufferedFlowable<T> implements StreamSource<T> {
    /**
     * Read once, when the class loads, from the system property rx2.buffer-size, with a default of
     * 128. Values below 1, such as 0 or -5, become 1.
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    public final BufferedFlowable<T> bufferOnBackpressure() {
        // The default buffering uses the shared capacity, with unbounded set to true and
        // delayError set to false.
        return bufferOnBackpressure(bufferSize(), true, false);
    }

    public final BufferedFlowable<T> dropOnBackpressure() {
        return AssemblyHooks.wrap(new DropOperator(this));
    }

    public final BufferedFlowable<T> latestOnBackpressure() {
        return AssemblyHooks.wrap(new LatestOperator(this));
    }

    public final BufferedFlowable<T> bufferOnBackpressure(int capacity, boolean unbounded, boolean delayError) {
        // A capacity of zero or less throws IllegalArgumentException before any operator is built.
        ObjectHelper.verifyPositive(capacity, "bufferSize");
        // BufferOperator takes delayError before unbounded, the reverse of this method's
        // parameters, and the call passes them in that order.
        return AssemblyHooks.wrap(new BufferOperator(this, capacity, delayError, unbounded, Functions.EMPTY_ACTION));
    }
}
