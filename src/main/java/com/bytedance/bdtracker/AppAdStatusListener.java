package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.downloadnew.core.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the landing page each status of an app download, with the ad data it was asked with.
 */
public class AppAdStatusListener implements b.StatusListener {
    public final DownloadAdManager manager;
    public final JSONObject data;

    public AppAdStatusListener(DownloadAdManager manager, JSONObject data) {
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void onStatus(String status) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("status", status);
            msg.put("appad", data);
            DownloadAdManager.getEventSender(manager).sendEvent("app_ad_event", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
