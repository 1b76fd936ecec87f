package com.bytedance.bdtracker;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Statistics events of the WeChat API; each event goes to the log.
 */
public class WxStats {
    public static final String TAG = "MicroMsg.SDK.WXStat";

    public static void trackEvent(Context context, String event, Properties properties) {
        Log.i(TAG, "trackEvent " + event + (properties == null ? "" : " " + properties));
    }
}
