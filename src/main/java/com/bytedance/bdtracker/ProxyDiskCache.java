package com.bytedance.bdtracker;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Disk cache of a video proxy (none runs in this app): its clean-up jobs run on one background
 * thread; a job asked for while one is running is dropped by DiskCacheRejectHandler.
 */
public class ProxyDiskCache {
    public final ThreadPoolExecutor cleanupExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new DiskCacheRejectHandler(this));
}
