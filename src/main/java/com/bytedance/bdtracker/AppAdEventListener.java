package com.bytedance.bdtracker;

import org.json.JSONObject;

/**
 * Listens to an app download's events for the landing page; the stand-in download handler sends none.
 */
public class AppAdEventListener {
    public AppAdEventListener(DownloadAdManager manager, JSONObject data) {
    }
}
