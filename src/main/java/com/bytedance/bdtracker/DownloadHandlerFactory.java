package com.bytedance.bdtracker;

import android.content.Context;

import com.bytedance.sdk.openadsdk.downloadnew.core.b;

/**
 * Creates the SDK's download handler for one app ad.
 */
public class DownloadHandlerFactory {
    public static b create(Context context, AdMaterial adModel, String adType) {
        return new b();
    }
}
