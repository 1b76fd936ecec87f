/*
 * Sends page views and clicks to SensorsData as events whose properties hold the page and, for
 * clicks, the element.
 */
package com.bytedance.bdtracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's page and click events, sent through SensorsData.
 */
public class Analytics {

    public static void trackPage(String page) {
        track("PageView", page, null);
    }

    public static void trackClick(String page, String element) {
        track("ElementClick", page, element);
    }

    public static void track(String event, String page, String element) {
        JSONObject props = new JSONObject();
        try {
            props.put("page", page);
            // Page views pass null here, so their properties hold only page.
            if (element != null) {
                props.put("element", element);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so a JSON failure stops the event instead of sending partial
            // properties.
            throw new IllegalStateException(e);
        }
        SensorsDataAPI.sharedInstance().track(event, props);
    }
}
