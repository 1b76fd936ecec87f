package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool of byte arrays holding at most sizeLimit bytes; the least recently returned arrays go first
 * when it is full.
 */
public class BytePool {
    public final List<byte[]> buffers = new ArrayList<>();
    public final int sizeLimit;
    public int currentSize;

    public BytePool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * The smallest pooled array of at least len bytes, or a new one.
     */
    public synchronized byte[] obtain(int len) {
        int best = -1;
        for (int i = 0; i < buffers.size(); i++) {
            int length = buffers.get(i).length;
            if (length >= len && (best < 0 || length < buffers.get(best).length)) {
                best = i;
            }
        }
        if (best < 0) {
            return new byte[len];
        }
        byte[] buf = buffers.remove(best);
        currentSize -= buf.length;
        return buf;
    }

    public synchronized void recycle(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
