package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

/**
 * Wraps a TT template ad (types 1005 and 1017 of loadAd). The SDK draws it, so it has no texts or
 * images of its own.
 */
public class CAdDataTTExpress extends CAdBase<TTNativeExpressAd> {
    public BaseAdRequestConfig config;

    public CAdDataTTExpress(TTNativeExpressAd ad, BaseAdRequestConfig config) {
        super(ad);
        this.config = config;
    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    /** The template view handles its own clicks; it only goes into the container. */
    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
        container.addView(adEntity.getExpressAdView());
    }
}
