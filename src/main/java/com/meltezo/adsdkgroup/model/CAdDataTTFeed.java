/*
 * Adapts a TT feed or draw-video ad to CAdData. Texts and the image come straight from the SDK ad,
 * while the type and page come from the request config kept alongside it. registerClickView hands
 * the views to the SDK and turns its show and click callbacks into eventListener calls plus
 * AdReport tracking. renderReward opens a draw video on a page pushed through the host activity's
 * fragment controller.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.controller.BaseActivity;
import com.bytedance.bdtracker.AdReport;
import com.bytedance.bdtracker.DrawAdView;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a TT feed ad or draw video ad; its type is the request's type (1002, 1014 or 1005).
 */
public class CAdDataTTFeed extends CAdBase<TTFeedAd> {
    public BaseAdRequestConfig config;

    public CAdDataTTFeed(TTFeedAd ad, BaseAdRequestConfig config) {
        super(ad);
        this.config = config;
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDescription();
    }

    @Override
    public String getSource() {
        return adEntity.getSource();
    }

    @Override
    public List<String> getImageUrls() {
        // The list always has exactly one element, which may be null if the SDK has no image URL.
        return Collections.singletonList(adEntity.getImageUrl());
    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        // Feed ads are asked for at 160x80, so they are small images.
        return adEntity instanceof TTDrawFeedAd ? AdStyle.VIDEO : AdStyle.SMALL_IMG;
    }

    @Override
    public InteractionType getInteractionType() {
        // SDK code 4 maps to DOWNLOAD and 5 to DIAL; any other code falls to HTML, so DEEP_LINK is
        // never returned here.
        switch (adEntity.getInteractionType()) {
            case 4:
                return InteractionType.DOWNLOAD;
            case 5:
                return InteractionType.DIAL;
            default:
                return InteractionType.HTML;
        }
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
        // The SDK receives the clickable list before the creative list, the reverse of this
        // method's parameter order.
        adEntity.registerViewForInteraction(container, clickableViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (eventListener != null) eventListener.onAdClick();
                // Each click and show is reported with the request config whether or not an
                // eventListener is set.
                AdReport.track("click", config);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (eventListener != null) eventListener.onAdShow();
                AdReport.track("exposure", config);
            }
        });
    }

    /** A draw video plays on its own page over the activity; its close goes to videoAdListener. */
    @Override
    public void renderReward(Activity activity) {
        // This path needs activity to be a BaseActivity and, on the next line, the ad to be a
        // TTDrawFeedAd; otherwise the casts throw ClassCastException.
        BaseActivity host = (BaseActivity) activity;
        final DrawAdView page = DrawAdView.newInstance(config.getAdPage(), (TTDrawFeedAd) adEntity);
        // Closing removes the page first and only then tells videoAdListener, if one is set.
        page.closeListener = () -> {
            page.close();
            if (videoAdListener != null) videoAdListener.onAdClose();
        };
        host.fragmentController.show(page, host.viewId());
    }
}
