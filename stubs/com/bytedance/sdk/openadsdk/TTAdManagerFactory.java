package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the TT (Pangle) ad SDK's TTAdManagerFactory: one TTAdManager per process.
 */
public class TTAdManagerFactory {
    private static TTAdManager manager;

    public static synchronized TTAdManager getInstance(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
