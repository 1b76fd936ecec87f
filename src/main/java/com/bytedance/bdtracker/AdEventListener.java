/*
 * Forwards the ad SDK's events to SensorsData. The Builder gathers the identity fields, build()
 * copies them into the listener, and each onEvent call stamps the event name and that identity
 * into the given properties before tracking them.
 */
package com.bytedance.bdtracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's event callback (AdSdk.setCallback). It holds the app's identity, adds it to each
 * ad event and sends the event through the app's analytics as "AdEvent".
 */
public class AdEventListener {
    public int appId;
    public String channel;
    public boolean debug;
    public boolean testMode;
    public long userId;
    public String packageName;

    public AdEventListener(Builder builder) {
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.debug = builder.debug;
        this.testMode = builder.testMode;
        this.userId = builder.userId;
        this.packageName = builder.packageName;
    }

    /**
     * The only setter after build; events sent after this call carry the new id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public long getUserId() {
        return userId;
    }

    public void onEvent(String event, JSONObject properties) {
        // properties is changed in place, so the caller's object gains these five keys. If a put
        // throws, the remaining puts are skipped, but the event is still tracked below.
        try {
            // SensorsData refuses "event" as a property key.
            properties.put("ad_event", event);
            properties.put("appId", appId);
            properties.put("channel", channel);
            properties.put("userId", userId);
            properties.put("packageName", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("AdEvent", properties);
    }

    /**
     * Each setter returns the builder for chaining; a field that is never set reaches the listener
     * as its Java default (0, false or null).
     */
    public static class Builder {
        public int appId;
        public String channel;
        public boolean debug;
        public boolean testMode;
        public long userId;
        public String packageName;

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public AdEventListener build() {
            return new AdEventListener(this);
        }
    }
}
