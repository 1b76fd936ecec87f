package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the TT ad SDK's TTAdManager: holds the app id and creates TTAdNative loaders; it shows
 * no app name and downloads nothing.
 */
public class TTAdManager {
    public String appId;

    public TTAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTAdManager setName(String name) {
        return this;
    }

    /** The stand-in reads nothing that needs a runtime permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdManager setDirectDownloadNetworkType(int... types) {
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, this);
    }
}
