package com.bytedance.bdtracker;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app downloads that a landing page asks for through its messages.
 */
public interface AdDownloadController {
    void onContinue(JSONObject msg);

    void onSubscribe(Context context, JSONObject msg, String url, int linkMode, boolean isSave);

    void onInstalled(Context context, JSONObject msg);

    void onUnsubscribe(JSONObject msg);

    void pauseAll();

    void resumeAll();

    void release();
}
