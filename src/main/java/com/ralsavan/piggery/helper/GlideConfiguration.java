/*
 * Sets Glide's caches for the app: applyOptions gives the memory cache an LRU limit of 20 MiB and
 * puts the disk cache, limited to 100 MiB, in a subfolder of the app's internal cache directory.
 * Manifest parsing is turned off, so Glide modules declared in the manifest are not loaded.
 */
package com.ralsavan.piggery.helper;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    /**
     * Path relative to the internal cache directory; File.separator makes it a nested folder.
     */
    public static final String CACHE_DIR = "acme" + File.separator + "image_cache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        int memoryCacheSize = 1024 * 1024 * 20;  // 20M 缓存
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        int diskCacheSize = 1024 * 1024 * 100;  // 100M 缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, CACHE_DIR, diskCacheSize));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide skips the manifest lookup and only this annotated module applies.
        return false;
    }
}
