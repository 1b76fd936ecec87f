/*
 * Holds the download URL and app id read from one JSON message; parse fills them and setUrl can
 * replace the URL afterwards.
 */
package com.bytedance.bdtracker;

import org.json.JSONObject;

/**
 * The app ad that a landing-page download message is about: {"download_url": .., "app_info": {"id": ..}}.
 */
public class AdMaterial {
    public String url;
    public AppInfo appInfo;

    public void parse(JSONObject data) {
        // The null fallback leaves url null when download_url is missing.
        url = data.optString("download_url", null);
        JSONObject app = data.optJSONObject("app_info");
        // Without app_info, appInfo keeps its earlier value, null on a fresh object.
        if (app != null) {
            appInfo = new AppInfo();
            appInfo.id = app.optString("id", null);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static class AppInfo {
        public String id;

        public String getId() {
            return id;
        }
    }
}
