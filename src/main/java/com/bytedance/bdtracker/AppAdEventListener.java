package com.bytedance.bdtracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the landing page an event of an app download, with the ad data it was asked with.
 */
public class AppAdEventListener {
    public final DownloadAdManager manager;
    public final JSONObject data;

    public AppAdEventListener(DownloadAdManager manager, JSONObject data) {
        this.manager = manager;
        this.data = data;
    }

    public void onEvent(String event) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("status", event);
            msg.put("appad", data);
            DownloadAdManager.getEventSender(manager).sendEvent("app_ad_event", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
