package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdListener;
import com.bytedance.bdtracker.ListUtil;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.List;

/**
 * Base of the ad wrappers: the wrapped SDK ad and the listeners the wrappers report to.
 */
public abstract class CAdBase<T> implements CAdData {
    public T adEntity;
    public AdListener eventListener;
    public GdtSplashAdListener gdtSplashAdEventListener;
    public VideoAdListener videoAdListener;

    public CAdBase() {
    }

    public CAdBase(T adEntity) {
        this.adEntity = adEntity;
    }

    /** A wrapper whose SDK draws the ad itself has no texts, images or types of its own. */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.UNKNOW;
    }

    @Override
    public InteractionType getInteractionType() {
        return InteractionType.UNKNOWN;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        return ListUtil.isNotEmpty(urls) ? urls.get(0) : null;
    }

    /** SDK ads handle their clicks inside the SDK. */
    @Override
    public void handleClick(Activity activity, View clickView, Point[] point) {
    }

    /** SDK ads count their impressions inside the SDK. */
    @Override
    public void recordImpression(View adView) {
    }

    /** Clears the container for the splash. */
    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        container.removeAllViews();
    }

    /** Shows a loaded video ad. */
    @Override
    public void renderReward(Activity activity) {
        if (adEntity instanceof TTRewardVideoAd) {
            ((TTRewardVideoAd) adEntity).showRewardVideoAd(activity);
        } else if (adEntity instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) adEntity).showFullScreenVideoAd(activity);
        } else if (adEntity instanceof RewardVideoAD) {
            ((RewardVideoAD) adEntity).showAD();
        }
    }

    @Override
    public void setAdEventListener(AdListener listener) {
        this.eventListener = listener;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }
}
