/*
 * Handles one TT reward video load for a TTAdLoader. A loaded ad goes straight to the callback,
 * with nothing cached. An error passes on the SDK message and reports "request_error" with the
 * loader's config.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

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
            // The SDK's error code is dropped; only its message reaches the callback, after a
            // fixed prefix.
            callback.onFailure("tt loadRewardVideoAd fail !!!" + message);
        }
        AdReport.track("request_error", TTAdLoader.getConfig(owner));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (callback != null) {
            callback.onSuccess(ad);
        }
    }

    /**
     * Nothing to do here, because the ad was already handed on in onRewardVideoAdLoad.
     */
    @Override
    public void onRewardVideoCached() {
    }
}
