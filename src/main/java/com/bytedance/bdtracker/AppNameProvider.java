package com.bytedance.bdtracker;

import android.content.Context;

/**
 * The app's name, read from the ad SDK's context.
 */
public class AppNameProvider {
    public static String getAppName() {
        Context context = AdSdk.getInstance().getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
