package com.bytedance.bdtracker;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

/**
 * Loads the app's own (API) ads from the backend (type 1009).
 */
public class AdMixedLoader {
    public static AdMixedLoader instance;

    public static AdMixedLoader getInstance() {
        if (instance == null) {
            instance = new AdMixedLoader();
        }
        return instance;
    }

    // WIP: the backend endpoint arrives with the API layer.
    public void loadAd(BaseAdRequestConfig config, AdLoadCallback<CAdData> callback) {
        if (callback != null) callback.onFailure("api ad: no backend yet");
    }
}
