/*
 * Loads a GDT reward video as soon as it is constructed and reports the outcome through the
 * callback: onADLoad passes this wrapper to onSuccess, and onError passes the error message to
 * onFailure. Later SDK events go to whichever listeners are set by then: show and click to
 * eventListener, completion and close to videoAdListener. Caching, exposure and reward events are
 * ignored. Showing goes through CAdBase.renderReward, which calls showAD on the SDK object.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.bytedance.bdtracker.AdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * A GDT reward video ad (type 1008). It loads in its constructor and hands itself to the callback
 * once loaded; renderReward shows it. Show and click go to the eventListener, completion and close
 * to the videoAdListener.
 */
public class CAdVideoGdtReward extends CAdBase<RewardVideoAD> {

    public CAdVideoGdtReward(Activity activity, BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        // adEntity is assigned before loadAD, so it already exists when onADLoad fires and a
        // caller reaches renderReward.
        adEntity = new RewardVideoAD(activity, config.getAppId(), config.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (callback != null) callback.onSuccess(CAdVideoGdtReward.this);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                // Listeners are read when each event fires, so listeners set after loading still
                // receive events.
                if (null != eventListener) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
                if (null != eventListener) {
                    eventListener.onAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (null != videoAdListener) {
                    videoAdListener.onVideoComplete();
                }
            }

            @Override
            public void onADClose() {
                if (null != videoAdListener) {
                    videoAdListener.onAdClose();
                }
            }

            @Override
            public void onError(AdError adError) {
                // Only the message reaches the caller; the SDK error code is not passed on.
                if (callback != null) callback.onFailure(adError.getErrorMsg());
            }
        });
        adEntity.loadAD();
    }

    @Override
    public int getAdType() {
        return 1008;
    }
}
