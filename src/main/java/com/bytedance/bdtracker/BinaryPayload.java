/*
 * Abstract holder of a byte payload with a separate length field.
 */
package com.bytedance.bdtracker;

public abstract class BinaryPayload {
    public int length;
    public byte[] payload;
}
