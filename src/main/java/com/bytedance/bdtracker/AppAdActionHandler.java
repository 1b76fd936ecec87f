package com.bytedance.bdtracker;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the user's action on an app download; isSave is the landing page's wish to keep it.
 */
public class AppAdActionHandler {
    public final DownloadAdManager manager;
    public final boolean isSave;
    public final Context context;
    public final AdMaterial adModel;

    public AppAdActionHandler(DownloadAdManager manager, boolean isSave, Context context, AdMaterial adModel) {
        this.manager = manager;
        this.isSave = isSave;
        this.context = context;
        this.adModel = adModel;
    }

    public void onAction(String status) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("status", status);
            msg.put("appad", new JSONObject().put("app_info", new JSONObject().put("id", adModel.getAppInfo().getId())));
            DownloadAdManager.getEventSender(manager).sendEvent("app_ad_event", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
