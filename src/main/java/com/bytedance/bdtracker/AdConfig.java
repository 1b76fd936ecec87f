package com.bytedance.bdtracker;

import com.ralsavan.piggery.remote.model.VmConfig;

/**
 * The ad code ids of the app's pages, from the saved config ("" when the config has none).
 */
public class AdConfig {

    public static String splashAdId() {
        VmConfig.AdType ad = VmConfig.load().openScreenAd;
        return ad == null || ad.adId == null ? "" : ad.adId;
    }

    public static String meAdId() {
        VmConfig config = VmConfig.load();
        return !ListUtil.isNotEmpty(config.feedAdIdList) || config.feedAdIdList.get(0).adId == null ? "" : config.feedAdIdList.get(0).adId;
    }
}
