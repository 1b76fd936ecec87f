package com.bytedance.bdtracker;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.base.application.BaseApp;

/**
 * The backend's base URL (ends with "/"): the system property {@value #PROPERTY} when set (runs and
 * tests point it at the stand-in backend), otherwise the manifest meta-data BASE_URL.
 */
public class UrlProvider {

    public static final String PROPERTY = "piggery.baseUrl";

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY);
        return url != null ? url : metaData().getString("BASE_URL");
    }

    /** The app's meta-data in the manifest. */
    public static Bundle metaData() {
        BaseApp app = BaseApp.instance();
        try {
            return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
