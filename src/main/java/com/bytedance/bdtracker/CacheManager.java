package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.bumptech.glide.Glide;

/**
 * The app's in-memory caches: Glide's memory cache. Call on the main thread.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager get() {
        return INSTANCE;
    }

    public void clear() {
        Glide.get(BaseApp.instance()).clearMemory();
    }
}
