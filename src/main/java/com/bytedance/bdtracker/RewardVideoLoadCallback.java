/*
 * Adapts a rewarded-video load result to the shared ad callback. A loaded ad is wrapped with its
 * request config before being passed on, and a failure is forwarded and then reported as a request
 * error.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward;

public class RewardVideoLoadCallback implements AdLoadCallback<TTRewardVideoAd> {

    public final AdLoader adLoader;
    public final AdLoadCallback callback;
    public final BaseAdRequestConfig config;

    public RewardVideoLoadCallback(
            AdLoader adLoader,
            AdLoadCallback callback,
            BaseAdRequestConfig config
    ) {
        this.adLoader = adLoader;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void onSuccess(TTRewardVideoAd ttRewardVideoAd) {
        // The downstream callback may be null, in which case the loaded ad is dropped.
        if (this.callback != null) {
            this.callback.onSuccess(new CAdVideoTTReward(ttRewardVideoAd, this.config));
        }
    }

    @Override
    public void onFailure(String error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
        // Reported even when no callback is set, so config must be non-null here.
        AdReport.track("request_error", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPosition(), false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
    }
}
