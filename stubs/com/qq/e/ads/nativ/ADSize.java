package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's ADSize: the width and height asked for a template ad.
 */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
