/*
 * Wraps an already loaded TT reward video. renderReward first installs an interaction listener
 * that forwards show and video-bar click to eventListener and close and completion to
 * videoAdListener, then lets CAdBase show the ad. The type is whatever the request config carried.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;

/**
 * A loaded TT reward video ad. renderReward shows it: show and click go to the eventListener,
 * completion and close to the videoAdListener.
 */
public class CAdVideoTTReward extends CAdBase<TTRewardVideoAd> {
    public final BaseAdRequestConfig config;

    public CAdVideoTTReward(TTRewardVideoAd adEntity, BaseAdRequestConfig config) {
        super(adEntity);
        this.config = config;
    }

    /** The type the ad was loaded under. */
    @Override
    public int getAdType() {
        return config.getAdType();
    }

    @Override
    public void renderReward(Activity activity) {
        // The listener is set before showing so the first events are not missed; each call
        // replaces the listener set by the previous call.
        adEntity.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (null != eventListener) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (null != eventListener) {
                    eventListener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (null != videoAdListener) {
                    videoAdListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (null != videoAdListener) {
                    videoAdListener.onVideoComplete();
                }
            }
        });
        // CAdBase sees adEntity as a TTRewardVideoAd and calls showRewardVideoAd.
        super.renderReward(activity);
    }
}
