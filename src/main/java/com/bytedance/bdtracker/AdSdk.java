/*
 * Holds process-wide ad settings in static fields and routes ad load requests to loaders according
 * to the request config's ad type. init stores the context, channel and timeout that other classes
 * read back through getContext, getChannel and getTimeout, so it must run before any load. Each of
 * the three load methods first reports a "request" event through AdReport.track. It then switches
 * on config.getAdType() and either delegates to NativeAdManager, AdLoader or AdMixedLoader, builds
 * an ad object directly, or reports failure for an unknown type. clearCaches empties the caches of
 * three of those managers in one call.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Context;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtSplash;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate;
import com.meltezo.adsdkgroup.model.ZkAd;
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward;

public class AdSdk {
    /**
     * All state is static, so setting it through any instance changes it for every caller.
     */
    public static AdSdk instance;
    public static Context appContext;
    public static int timeout;
    public static AdEventListener callback;
    public static String channel;
    public AdSdk() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    /**
     * 初始化广告sdk
     */
    public void init(Context context, String channel, int timeout) {
        AdSdk.appContext = context;
        AdSdk.channel = channel;
        AdSdk.timeout = timeout;
    }

    /**
     * Returns 0 if init has not run yet, because the static int keeps its default.
     */
    public int getTimeout() {
        return timeout;
    }


    /**
     * 获取context
     */
    public Context getContext() {
        return appContext;
    }

    public AdEventListener getCallback() {
        return callback;
    }

    /**
     * Clears NativeAdManager first, then AdLoader, then AdPreloader.
     */
    public void clearCaches() {
        NativeAdManager.getInstance().clearCache();
        AdLoader.getInstance().clearCache();
        AdPreloader.getInstance().clearCache();
    }

    /**
     * adInfo is accepted but not read here. A null config fails fast with a message before
     * anything is tracked or loaded.
     */
    public void loadAd(final Activity activity, BaseAdRequestConfig config, AdEntity.AdInfo adInfo, final AdLoadCallback<CAdData> callback) {
        if (config == null) {
            throw new NullPointerException("config can not be null");
        }
        AdReport.track("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
        switch (config.getAdType()) {
            // these types are not loaded here and get no callback
            case 11:
            case 1012:
                break;
            case 1007:
                // The created object is not kept here; the config and callback go straight to its
                // constructor.
                new CAdDataGdtTemplate(activity, config, callback);
                break;
            case 1011:
                NativeAdManager.getInstance().loadAd(config, callback);
                break;
            case 1014:
                AdLoader.getInstance().loadNativeAd(activity, config, callback);
                break;
            case 1009:
                AdMixedLoader.getInstance().loadAd(config, callback);
                break;
            case 1017: {
                AdLoader.getInstance().loadTemplateAd(activity, config, callback);
                break;
            }
            case 1002: {
                AdLoader.getInstance().loadFeedAd(config, callback);
                break;
            }
            case 1005: {
                AdLoader.getInstance().loadExpressAd(config, callback);
                break;
            }
            // The message has no space before "not", so ad type 5 produces "adType:5not found in
            // this method".
            default:
                if (callback != null) {
                    callback.onFailure("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }

    /**
     * Replaces the single static listener that every getCallback caller will see.
     */
    public void setCallback(AdEventListener callback) {
        AdSdk.callback = callback;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Unlike loadAd there is no null check on config, so a null config fails inside the tracking
     * call.
     */
    public void loadBaseAd(final Activity activity, BaseAdRequestConfig config, AdEntity.AdInfo adInfo, final AdLoadCallback<CAdBase> callback) {
        AdReport.track("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
        switch (config.getAdType()) {
            case 28:
                if (callback != null) {
                    // Succeeds at once by wrapping the given adInfo; no network load is started
                    // for this type.
                    callback.onSuccess(new ZkAd(adInfo));
                }
                break;
            case 1006:
                if (callback != null) {
                    // The success callback fires before NativeAdManager.loadSplashAd is called, so
                    // the caller receives the object before its load begins.
                    callback.onSuccess(new CAdDataGdtSplash(activity, config));
                }
                NativeAdManager.getInstance().loadSplashAd(activity, config);
                break;
            case 1001:
                AdLoader.getInstance().loadSplashAd(config, callback);
                break;
            default:
                if (callback != null) {
                    callback.onFailure("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }

    /**
     * orderId is not read here. Some branches rewrite the caller's config ad type before loading,
     * so the config leaves this method changed.
     */
    public void loadVideoAd(Activity activity, BaseAdRequestConfig config, String orderId, final AdLoadCallback<CAdData> callback) {
        AdReport.track("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
        switch (config.getAdType()) {
            case 1008:
                config.setAdType(1008);
                new CAdVideoGdtReward(activity, config, callback);
                break;
            // this type is not loaded here and gets no callback
            case 1010:
                break;
            case 1004:
            case 1016:
                // Both 1004 and 1016 are normalized to 1004 before loading; for example, a config
                // arriving with 1016 leaves with 1004.
                config.setAdType(1004);
                AdLoader.getInstance().loadRewardVideoAd(config, callback);
                break;
            case 1003:
            case 1015:
                // Likewise 1015 is rewritten to 1003 so the full-screen loader sees a single code.
                config.setAdType(1003);
                AdLoader.getInstance().loadFullScreenVideoAd(config, callback);
                break;
            case 1005:
                config.setAdType(1005);
                AdLoader.getInstance().loadDrawVideoAd(config, callback);
                break;
            default:
                if (callback != null) {
                    callback.onFailure("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }
}
