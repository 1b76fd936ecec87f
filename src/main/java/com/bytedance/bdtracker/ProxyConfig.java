package com.bytedance.bdtracker;

/**
 * Settings of the video proxy cache.
 */
public class ProxyConfig {
    public static boolean debug = false;
}
