/*
 * Loads GDT self-rendered ads and keeps the surplus per position id. loadAd first serves from the
 * cache list for config.getPosId(), and asks the SDK for config.getAdCount() ads only when that
 * list is missing or empty. It passes the first ad on and caches the rest for later calls.
 * clearCache drops every cached ad.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads GDT self-rendered ads (type 1011): a load asks for adCount ads, hands on the first and
 * keeps the rest, by position id, for the next requests.
 */
public class NativeAdManager {
    /**
     * Created lazily on the first getInstance call.
     */
    public static NativeAdManager instance;
    public final Map<String, List<NativeUnifiedADData>> cache = new HashMap<>();

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void clearCache() {
        cache.clear();
    }

    public void loadAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        // Example with adCount 3: the first call loads 3 ads, returns one and caches two. The next
        // two calls are answered from the cache with no request, and the fourth call loads again.
        List<NativeUnifiedADData> cached = cache.get(config.getPosId());
        if (ListUtil.isNotEmpty(cached)) {
            // remove(0) hands ads out in the SDK's order and shrinks the cached list, so each
            // cached ad goes to one caller only.
            if (callback != null) callback.onSuccess(new CAdDataGdtNative(cached.remove(0)));
            return;
        }
        new NativeUnifiedAD(AdSdk.getInstance().getContext(), config.getAppId(), config.getPosId(),
                new NativeUnifiedAD.NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> ads) {
                        // Copies the SDK's list before removing from it.
                        List<NativeUnifiedADData> rest = new ArrayList<>(ads);
                        NativeUnifiedADData first = rest.remove(0);
                        cache.put(config.getPosId(), rest);
                        if (callback != null) callback.onSuccess(new CAdDataGdtNative(first));
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // On failure only the SDK's error message reaches the callback, and
                        // nothing is cached.
                        if (callback != null) callback.onFailure(adError.getErrorMsg());
                    }
                }).loadData(config.getAdCount());
    }

    /** The GDT splash wrapper fetches and shows its ad in renderSplash; nothing to load ahead. */
    public void loadSplashAd(Activity activity, BaseAdRequestConfig config) {
    }
}
