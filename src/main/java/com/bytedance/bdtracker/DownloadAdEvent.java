package com.bytedance.bdtracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored app-download event: which download, of which ad, and what happened.
 */
public class DownloadAdEvent {
    public long downloadId;
    public String appId;
    public String event;

    public static DownloadAdEvent fromJson(JSONObject json) throws JSONException {
        DownloadAdEvent downloadAdEvent = new DownloadAdEvent();
        downloadAdEvent.downloadId = json.getLong("downloadId");
        downloadAdEvent.appId = json.optString("appId", null);
        downloadAdEvent.event = json.getString("event");
        return downloadAdEvent;
    }
}
