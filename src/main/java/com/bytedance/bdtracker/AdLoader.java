/*
 * Keeps one TTAdLoader per position id in a lazily created singleton and adapts each TT ad
 * callback to the app's AdLoadCallback. Every load method first gets or creates the loader through
 * getLoader, then asks it for one kind of ad; most wrap a success in the matching CAdData type
 * (feed, express, full screen, splash) and pass a failure's message on unchanged. A null callback
 * is accepted everywhere and the result is then dropped. clearCache forgets every loader, so the
 * next request for any position builds a new one.
 */
package com.bytedance.bdtracker;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTExpress;
import com.meltezo.adsdkgroup.model.CAdDataTTFeed;
import com.meltezo.adsdkgroup.model.CAdDataTTFull;
import com.meltezo.adsdkgroup.model.CAdDataTTSplash;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads TT ads through one TTAdLoader per position id and hands them on in their wrappers.
 */
public class AdLoader {
    public static AdLoader instance;
    /**
     * Keyed by config.getPosId(); entries stay until clearCache.
     */
    public final Map<String, TTAdLoader> loaders = new HashMap<>();

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void clearCache() {
        loaders.clear();
    }

    /**
     * Returns the stored loader for the config's position id, creating and storing one on first
     * use; a later config with the same position id reuses the loader built from the first config,
     * e.g. two configs for position "p1" share one TTAdLoader.
     */
    public TTAdLoader getLoader(BaseAdRequestConfig config) {
        TTAdLoader loader = loaders.get(config.getPosId());
        if (loader == null) {
            loader = new TTAdLoader(config);
            loaders.put(config.getPosId(), loader);
        }
        return loader;
    }

    /**
     * Native ads are fetched as feed ads, so the result is a CAdDataTTFeed.
     */
    public void loadNativeAd(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData> callback) {
        loadFeedAd(config, callback);
    }

    public void loadFeedAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        getLoader(config).takeFeedAd(new AdLoadCallback<TTFeedAd>() {
            @Override
            public void onSuccess(TTFeedAd ad) {
                if (callback != null) callback.onSuccess(new CAdDataTTFeed(ad, config));
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    public void loadDrawVideoAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        getLoader(config).takeDrawFeedAd(new AdLoadCallback<TTDrawFeedAd>() {
            @Override
            public void onSuccess(TTDrawFeedAd ad) {
                // Draw feed ads use the same CAdDataTTFeed wrapper as plain feed ads.
                if (callback != null) callback.onSuccess(new CAdDataTTFeed(ad, config));
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    public void loadExpressAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        // takeExpressAd and takeCachedExpressAd deliver the same ad type, so both paths share
        // ExpressCallback.
        getLoader(config).takeExpressAd(new ExpressCallback(config, callback));
    }

    public void loadTemplateAd(Activity activity, final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        getLoader(config).takeCachedExpressAd(new ExpressCallback(config, callback));
    }

    public void loadRewardVideoAd(BaseAdRequestConfig config, AdLoadCallback<CAdData> callback) {
        // The reward path hands this loader, the callback and the config to
        // RewardVideoLoadCallback instead of an inline adapter.
        getLoader(config).loadRewardVideoAd(new RewardVideoLoadCallback(this, callback, config));
    }

    public void loadFullScreenVideoAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        getLoader(config).loadFullScreenVideoAd(new AdLoadCallback<TTFullScreenVideoAd>() {
            @Override
            public void onSuccess(TTFullScreenVideoAd ad) {
                // Unlike the feed, express and splash wrappers, CAdDataTTFull is built without the
                // config.
                if (callback != null) callback.onSuccess(new CAdDataTTFull(ad));
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }

    public void loadSplashAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdBase> callback) {
        // The splash path passes the position id itself and uses TT's SplashAdListener, whose
        // three outcomes map onto two: a load becomes onSuccess, a timeout or an error becomes
        // onFailure.
        getLoader(config).loadSplashAd(config.getPosId(), new TTAdNative.SplashAdListener() {
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (callback != null) callback.onSuccess(new CAdDataTTSplash(ad, config));
            }

            @Override
            public void onTimeout() {
                if (callback != null) callback.onFailure("tt loadSplashAd timeout");
            }

            @Override
            public void onError(int code, String message) {
                // The error code is dropped and only the message is appended, e.g. message "no
                // fill" gives "tt loadSplashAd fail !!!no fill".
                if (callback != null) callback.onFailure("tt loadSplashAd fail !!!" + message);
            }
        });
    }

    /** Hands a template ad on in its wrapper. */
    public static class ExpressCallback implements AdLoadCallback<TTNativeExpressAd> {
        /**
         * Kept so each wrapped ad carries the config of its own request.
         */
        public final BaseAdRequestConfig config;
        public final AdLoadCallback<CAdData> callback;

        public ExpressCallback(BaseAdRequestConfig config, AdLoadCallback<CAdData> callback) {
            this.config = config;
            this.callback = callback;
        }

        @Override
        public void onSuccess(TTNativeExpressAd ad) {
            if (callback != null) callback.onSuccess(new CAdDataTTExpress(ad, config));
        }

        @Override
        public void onFailure(String error) {
            if (callback != null) callback.onFailure(error);
        }
    }
}
