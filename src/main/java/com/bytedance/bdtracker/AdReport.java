/*
 * Builds a JSON object of an ad request's fields and sends it as one event to the listener
 * registered with AdSdk. The config overload reads those fields from a BaseAdRequestConfig and
 * always reports flag as false.
 */
package com.bytedance.bdtracker;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports one ad event to the AdSdk callback; without a callback nothing is sent.
 */
public class AdReport {
    public static void track(String event, int requestPosId, int adId, String adPage, int hitPosition,
                             boolean flag, boolean isDefault, boolean isGold, int adType) {
        // Checked first so no JSON is built when nobody listens.
        AdEventListener callback = AdSdk.getInstance().getCallback();
        if (callback == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("requestPosId", requestPosId);
            properties.put("adId", adId);
            properties.put("adPage", adPage);
            properties.put("hitPosition", hitPosition);
            properties.put("flag", flag);
            properties.put("isDefault", isDefault);
            properties.put("isGold", isGold);
            properties.put("adType", adType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onEvent(event, properties);
    }

    /** Reports one event of a request with the fields of its config. */
    public static void track(String event, BaseAdRequestConfig config) {
        track(event, config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
    }
}
