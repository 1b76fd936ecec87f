package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A GDT template ad (type 1007). It loads in its constructor and hands itself to the callback
 * with the first view loaded.
 */
public class CAdDataGdtTemplate extends CAdBase<NativeExpressADView> {

    public CAdDataGdtTemplate(Activity activity, BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        new NativeExpressAD(activity, new ADSize(config.getAdWidth(), config.getAdHeight()), config.getAppId(), config.getPosId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> views) {
                        adEntity = views.get(0);
                        if (callback != null) callback.onSuccess(CAdDataGdtTemplate.this);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (callback != null) callback.onFailure(adError.getErrorMsg());
                    }
                }).loadAD(config.getAdCount());
    }

    @Override
    public int getAdType() {
        return 1007;
    }

    /** The template view handles its own clicks; it only goes into the container. */
    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
        container.addView(adEntity);
    }
}
