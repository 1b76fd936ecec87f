package com.bytedance.bdtracker;

import android.app.Activity;

import com.android.base.application.BaseApp;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

/**
 * Requests the splash ad (type 1001) of a code id; the callback renders it or moves on.
 */
public class SplashAdLoader {

    public static final int SPLASH = 1001;

    public static void load(Activity activity, String codeId, boolean goldPosition, String page, int position, SplashAdCallback callback) {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setAdType(SPLASH)
                .setAppId(BaseApp.instance().appId())
                .setAdPage(page)
                .setPosition(position)
                .setGoldPosition(goldPosition)
                .setPositionId(codeId)
                .build();
        AdSdk.getInstance().loadBaseAd(activity, config, new AdEntity.AdInfo(), callback);
    }
}
