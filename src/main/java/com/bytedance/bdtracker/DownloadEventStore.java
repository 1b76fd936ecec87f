/*
 * Reads a download ad event stored as JSON text in the private "sp_ad_download_event" preferences.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从SharedPreferences
 * 读取存储的下载事件
 */
public class DownloadEventStore {

    private static final String SP_AD_DOWNLOAD_EVENT = "sp_ad_download_event";

    /**
     * Returns null when there is no entry, when the entry is empty or when the text is not valid
     * JSON; the parse error is only printed. For example, id 42 reads the key "42".
     */
    public static DownloadAdEvent loadDownloadEvent(long downloadId) {
        // Each event is stored under its download id as a string key.
        SharedPreferences sp = AdSdk.getInstance().getContext().getSharedPreferences(SP_AD_DOWNLOAD_EVENT, Context.MODE_PRIVATE);
        DownloadAdEvent downloadAdEvent = null;
        try {
            String json = sp.getString(String.valueOf(downloadId), "");
            if (!TextUtils.isEmpty(json)) {
                downloadAdEvent = DownloadAdEvent.fromJson(new JSONObject(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return downloadAdEvent;
    }
}
