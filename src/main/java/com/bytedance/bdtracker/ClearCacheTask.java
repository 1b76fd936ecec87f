package com.bytedance.bdtracker;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Clears the disk caches of the Me tab's "clear cache": Glide's disk cache, then the rest of the
 * app's cache directory. Runs off the main thread (Tasks.run).
 */
public class ClearCacheTask implements Runnable {

    public final Context context;

    public ClearCacheTask(MeFragment fragment) {
        this.context = fragment.getContext().getApplicationContext();
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
