package com.bytedance.bdtracker;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Disk cache of the video proxy: the files of one directory, trimmed to a byte limit, least
 * recently modified first. Trimming runs on one background thread; a trim asked for while one is
 * running is dropped by DiskCacheRejectHandler.
 */
public class ProxyDiskCache {
    public final File directory;
    public final long maxSize;
    public final ThreadPoolExecutor cleanupExecutor;

    public ProxyDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.cleanupExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new DiskCacheRejectHandler(this));
    }

    public void trim() {
        cleanupExecutor.execute(new Runnable() {
            @Override
            public void run() {
                trimToSize();
            }
        });
    }

    public void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }
}
