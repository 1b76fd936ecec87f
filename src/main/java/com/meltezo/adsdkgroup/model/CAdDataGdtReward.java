/*
 * Wraps a RewardVideoAD. The constructor stores the activity and config and at once builds the ad
 * from the config's app and position ids, then starts loadAD. Nothing is forwarded from the
 * listener's overrides. The content getters return null, and getAdType is 1008 with VIDEO style.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class CAdDataGdtReward extends CAdBase<RewardVideoAD> {
    public BaseAdRequestConfig mRequestConfig;
    public Activity mActivity;

    /**
     * No entity goes to a super constructor, so adEntity is set only inside requestAd. Both fields
     * must be assigned first because requestAd reads them.
     */
    public CAdDataGdtReward(Activity activity, BaseAdRequestConfig requestConfig) {
        this.mRequestConfig = requestConfig;
        this.mActivity = activity;
        requestAd();
    }

    private void requestAd() {
        //返回激励视频
        adEntity = new RewardVideoAD(mActivity, mRequestConfig.getAppId(), mRequestConfig.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
            }
        });
        // Loading starts during construction, before a caller can set any listener on this
        // wrapper.
        adEntity.loadAD();
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1008;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.VIDEO;
    }

    @Override
    public InteractionType getInteractionType() {
        // Returns null rather than an InteractionType value, so callers must handle null.
        return null;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }


}
