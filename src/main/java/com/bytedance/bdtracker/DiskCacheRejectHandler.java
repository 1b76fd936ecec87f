/*
 * Handles a clean-up task refused by the disk cache's thread pool by dropping it, logging a
 * warning only when ProxyConfig.debug is set.
 */
package com.bytedance.bdtracker;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 丢弃过多任务
 */
public class DiskCacheRejectHandler implements RejectedExecutionHandler {

    public final ProxyDiskCache diskCache;
    public DiskCacheRejectHandler(ProxyDiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        // The rejected runnable is neither run nor retried, so that clean-up pass is lost.
        if (ProxyConfig.debug) {
            Log.w("TAG_PROXY_DiskLruCache", "clean up command rejected!");
        }
    }
}
