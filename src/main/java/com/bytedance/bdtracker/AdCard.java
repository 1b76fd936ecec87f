/*
 * Loads template ads through AdSdk into a container that the caller supplies. The setters fill the
 * request fields, then load() builds a BaseAdRequestConfig from them plus BaseApp's appId. On
 * success it clears the container, registers it with the ad and records an impression.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.application.BaseApp;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

import java.util.Collections;
import java.util.List;

/**
 * A template ad (type 1017) loaded into a container, which it replaces the content of.
 */
public class AdCard {

    public static final int TYPE_TEMPLATE = 1017;

    public ViewGroup container;
    public Activity activity;
    public String codeId;
    public String page;
    public int width;
    public int height;
    /**
     * Number of ads requested; it stays 0 until init() or setCount runs.
     */
    public int count;

    /** A fresh card: one ad. */
    public void init() {
        count = 1;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void load() {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setAdType(TYPE_TEMPLATE)
                .setAppId(BaseApp.instance().appId())
                .setPositionId(codeId)
                .setAdPage(page)
                .setAdWidth(width)
                .setAdHeight(height)
                .build();
        config.adCount = count;
        // The container must be set before the ad arrives, because onSuccess uses it without a
        // null check.
        AdSdk.getInstance().loadAd(activity, config, null, new AdLoadCallback<CAdData>() {
            @Override
            public void onSuccess(CAdData ad) {
                container.removeAllViews();
                // The same one-element list holding the container is passed as both view lists.
                List<View> views = Collections.singletonList(container);
                ad.registerClickView(activity, container, views, views);
                ad.recordImpression(container);
            }

            // A failed load leaves the container as it was.
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
