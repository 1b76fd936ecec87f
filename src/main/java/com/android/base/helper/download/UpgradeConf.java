package com.android.base.helper.download;

import com.android.base.proguard.Keep;

/**
 * What the app updater needs: dialog title, APK url, version and whether to update.
 */
public class UpgradeConf implements Keep {

    public String title;
    public String url;
    public String version;
    public boolean update;
}
