package com.bytedance.bdtracker;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.base.application.BaseApp;

/**
 * The backend's base URL (ends with "/"): the system property {@value #PROPERTY} when set (runs and
 * tests point it at the stand-in backend), otherwise the manifest meta-data BASE_URL.
 */
public class UrlProvider {

    public static final String PROPERTY = "piggery.baseUrl";

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url != null) {
            return url;
        }
        BaseApp app = BaseApp.instance();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("BASE_URL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
