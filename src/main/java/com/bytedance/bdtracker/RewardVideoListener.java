package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * Listens to one RewardVideoAd load: the ad goes straight to the callback.
 */
public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final AdLoadCallback<TTRewardVideoAd> callback;
    public final TTAdLoader owner;

    public RewardVideoListener(TTAdLoader owner, AdLoadCallback<TTRewardVideoAd> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFailure("tt loadRewardVideoAd fail !!!" + message);
        }
        BaseAdRequestConfig config = TTAdLoader.getConfig(owner);
        AdReport.track("request_error", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPostion(), false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (callback != null) {
            callback.onSuccess(ad);
        }
    }

    @Override
    public void onRewardVideoCached() {
    }
}
