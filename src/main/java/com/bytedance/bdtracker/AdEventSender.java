package com.bytedance.bdtracker;

import org.json.JSONObject;

/**
 * Sends an event to the landing page.
 */
public interface AdEventSender {
    void sendEvent(String event, JSONObject msg);
}
