package com.ralsavan.piggery.helper;

import android.content.Context;

import com.bytedance.bdtracker.Bg;
import com.bytedance.bdtracker.Ti;
import com.bytedance.bdtracker.Tz;
import com.bytedance.bdtracker.te;

import java.io.File;

public class GlideConfiguration extends Ti {

    public static final String CACHE_DIR = "acme" + File.separator + "image_cache";

    @Override
    public void a(Context context, te builder) {
        int memoryCacheSize = 1024 * 1024 * 20;  // 20M 缓存
        builder.a(new Bg(memoryCacheSize));

        int diskCacheSize = 1024 * 1024 * 100;  // 100M 缓存
        builder.a(new Tz(context, CACHE_DIR, diskCacheSize));
    }

    @Override
    public boolean a() {
        return false;
    }
}
