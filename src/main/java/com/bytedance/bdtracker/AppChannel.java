package com.bytedance.bdtracker;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.base.application.BaseApp;

/**
 * The app's distribution channel: the manifest meta-data CHANNEL, "default" when it cannot be read.
 */
public class AppChannel {

    public static String CHANNEL = read();

    public static String read() {
        try {
            BaseApp app = BaseApp.instance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("CHANNEL", "default");
        } catch (Exception e) {
            return "default";
        }
    }
}
