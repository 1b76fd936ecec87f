/*
 * Wraps one TTAdManager and TTAdNative per loader to request feed, draw-feed, express,
 * reward-video, full-screen and splash ads. The constructor calls initAdManager, so adNative
 * exists before any load method runs; this needs AdSdk's context to be set already. Each load
 * method fails with "tt adId isEmpty" when the code id or app id is empty, and otherwise sends a
 * lazily built, cached AdSlot plus a listener that receives this loader. The take methods serve
 * ads from the head of lists that only the static setters assign. They start a refill with a null
 * callback whenever fewer than config.getAdCount() ads remain.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

public class TTAdLoader {
    /**
     * Within this class these lists are assigned only through the static setters; the take methods
     * read them and remove from the front.
     */
    public List<TTFeedAd> feedAds;
    public List<TTDrawFeedAd> drawFeedAds;
    /**
     * expressCache feeds takeCachedExpressAd and is refilled by loadExpressDrawAd, while
     * expressAds feeds takeExpressAd and is refilled by loadNativeExpressAd.
     */
    public List<TTNativeExpressAd> expressCache;
    public List<TTNativeExpressAd> expressAds;
    public TTAdNative adNative;
    public TTAdManager adManager;
    public BaseAdRequestConfig config;
    /**
     * Each cached slot keeps the code id from its first build; later calls with another codeId
     * reuse the old slot. expressSlot is shared by buildExpressSlot and buildExpressDrawSlot, so
     * whichever runs first decides it for both.
     */
    public AdSlot expressSlot;
    public AdSlot smallFeedSlot;
    public AdSlot feedSlot;
    public AdSlot fullScreenSlot;
    public AdSlot rewardVideoSlot;
    public String appId;

    public TTAdLoader(@NonNull BaseAdRequestConfig config) {
        this.config = config;
        initAdManager(config.getAppId());
    }

    /**
     * The manager and adNative are created only when still null, but appId is stored and pushed to
     * the manager on every call. A second call with a new appId therefore reuses the existing
     * adNative.
     */
    public final void initAdManager(String appId) {
        if (adManager == null) {
            initTTManager(AdSdk.getInstance().getContext());
        }
        this.appId = appId;
        adManager.setAppId(appId);
        if (adNative == null) {
            adNative = adManager.createAdNative(AdSdk.getInstance().getContext());
        }
    }


    /**
     * 预加载feed广告
     */
    public final void loadFeedAd(String codeId, final AdLoadCallback<TTFeedAd> callback) {
        // With a null callback, for example during a background refill, an empty id returns
        // silently.
        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadFeedAd(buildSmallFeedSlot(codeId), new FeedAdLoadListener(this, callback));
    }

    public final AdSlot buildSmallFeedSlot(String codeId) {
        if (smallFeedSlot == null) {
            // Requests config.getAdCount() ads with a fixed 160x80 accepted image size.
            smallFeedSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(160, 80)
                    .setAdCount(config.getAdCount())
                    .build();
        }
        return smallFeedSlot;
    }

    /**
     * 预加载信息流广告
     */
    public final void loadDrawFeedAd(String codeId, final AdLoadCallback<TTDrawFeedAd> callback) {
        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadDrawFeedAd(buildFeedSlot(codeId), new DrawFeedListener(this, callback));
    }

    public final AdSlot buildFeedSlot(String codeId) {
        if (feedSlot == null) {
            // Unlike the small feed slot, this one asks for a single ad sized to the full screen.
            feedSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
                    .setAdCount(1)
                    .build();
        }
        return feedSlot;
    }

    /**
     * 预加载模版广告
     */
    public final void loadNativeExpressAd(String codeId, final AdLoadCallback<TTNativeExpressAd> callback) {
        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadNativeExpressAd(buildExpressSlot(codeId), new NativeExpressListener(this, callback));
    }

    public final AdSlot buildExpressSlot(String codeId) {
        if (expressSlot == null) {
            // The express view and the image size both come from the config's width and height.
            expressSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(config.getAdWidth(), config.getAdHeight())
                    .setImageAcceptedSize(config.getAdWidth(), config.getAdHeight())
                    .build();
        }
        return expressSlot;
    }

    public final void loadExpressDrawAd(String codeId, final AdLoadCallback<TTNativeExpressAd> callback) {
        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadExpressDrawFeedAd(buildExpressDrawSlot(codeId), new ExpressDrawListener(this, callback));
    }

    public final AdSlot buildExpressDrawSlot(String codeId) {
        if (expressSlot == null) {
            expressSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(config.getAdWidth(), config.getAdHeight())
                    .setImageAcceptedSize(config.getAdWidth(), config.getAdHeight())
                    .build();
        }
        return expressSlot;
    }

    /**
     * 预加载奖励广告
     */
    public void loadRewardVideoAd(final AdLoadCallback<TTRewardVideoAd> callback) {
        // The code id comes from config.getPosId() rather than a parameter, which also holds for
        // full-screen video.
        String codeId = config.getPosId();

        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadRewardVideoAd(buildRewardVideoSlot(codeId), new RewardVideoListener(this, callback));
    }

    public final AdSlot buildRewardVideoSlot(String codeId) {
        if (rewardVideoSlot == null) {
            // Asks for one ad with an empty user id and orientation 1, sized to the screen.
            rewardVideoSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
                    .setUserID("")
                    .setOrientation(1)
                    .build();
        }
        return rewardVideoSlot;
    }

    /**
     * 预加载全屏视频广告
     */
    public void loadFullScreenVideoAd(final AdLoadCallback<TTFullScreenVideoAd> callback) {
        String codeId = config.getPosId();

        if (TextUtils2.isEmpty(codeId) || TextUtils2.isEmpty(appId)) {
            if (callback != null) {
                callback.onFailure("tt adId isEmpty");
            }
            return;
        }
        adNative.loadFullScreenVideoAd(buildFullScreenSlot(codeId), new FullScreenVideoListener(this, callback));
    }

    public final AdSlot buildFullScreenSlot(String codeId) {
        if (fullScreenSlot == null) {
            // No ad count is set here, unlike the other slots.
            fullScreenSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight())
                    .setOrientation(1)
                    .build();
        }
        return fullScreenSlot;
    }

    /**
     * Exceptions from the permission request are printed and swallowed, so setup still reaches
     * setDirectDownloadNetworkType(4, 1).
     */
    public final synchronized void initTTManager(Context context) {
        adManager = TTAdManagerFactory.getInstance(context);
        adManager.setName(AppNameProvider.getAppName());
        try {
            adManager.requestPermissionIfNecessary(context);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        adManager.setDirectDownloadNetworkType(4, 1);
    }

    /**
     * A cached ad is handed to the callback synchronously. Then, if fewer than config.getAdCount()
     * remain, a refill starts with no callback. For example, with an ad count of 3 and 3 cached
     * ads, taking one leaves 2, so a refill is requested. With an empty list, the callback goes to
     * the load itself.
     */
    public synchronized void takeExpressAd(@NonNull AdLoadCallback<TTNativeExpressAd> callback) {
        if (ListUtil.isNotEmpty(expressAds)) {
            callback.onSuccess(expressAds.remove(0));
            if (ListUtil.size(expressAds) < config.getAdCount()) {
                loadNativeExpressAd(config.getPosId(), null);
            }
        } else {
            loadNativeExpressAd(config.getPosId(), callback);
        }
    }

    /**
     * Same cache-then-refill flow as takeExpressAd, using feedAds and loadFeedAd.
     */
    public synchronized void takeFeedAd(@NonNull AdLoadCallback<TTFeedAd> callback) {
        if (ListUtil.isNotEmpty(feedAds)) {
            callback.onSuccess(feedAds.remove(0));
            if (ListUtil.size(feedAds) < config.getAdCount()) {
                loadFeedAd(config.getPosId(), null);
            }
        } else {
            loadFeedAd(config.getPosId(), callback);
        }
    }

    /**
     * Same flow for draw-feed ads; this method is not declared synchronized.
     */
    public void takeDrawFeedAd(@NonNull AdLoadCallback<TTDrawFeedAd> callback) {
        if (ListUtil.isNotEmpty(drawFeedAds)) {
            callback.onSuccess(drawFeedAds.remove(0));
            if (ListUtil.size(drawFeedAds) < config.getAdCount()) {
                loadDrawFeedAd(config.getPosId(), null);
            }
        } else {
            loadDrawFeedAd(config.getPosId(), callback);
        }
    }

    /**
     * Serves from expressCache and refills it through loadExpressDrawAd.
     */
    public void takeCachedExpressAd(@NonNull AdLoadCallback<TTNativeExpressAd> callback) {
        if (ListUtil.isNotEmpty(expressCache)) {
            callback.onSuccess(expressCache.remove(0));
            if (ListUtil.size(expressCache) < config.getAdCount()) {
                loadExpressDrawAd(config.getPosId(), null);
            }
        } else {
            loadExpressDrawAd(config.getPosId(), callback);
        }
    }

    /**
     * Builds a fresh TTAdNative and slot on every call instead of reusing the cached ones, and
     * passes a timeout of 2000. The accepted height is the screen height minus dpToPx(90): if that
     * gives 270 pixels, a 1920-pixel-high screen yields 1650.
     */
    public void loadSplashAd(String adId, @NonNull TTAdNative.SplashAdListener listener) {
        TTAdNative splashAdNative = adManager.createAdNative(AdSdk.getInstance().getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(AdSdk.getInstance().getContext()), ScreenUtil.getScreenHeight(AdSdk.getInstance().getContext()) - ScreenUtil.dpToPx(90))
                .setAdCount(1)
                .build();

        splashAdNative.loadSplashAd(adSlot, listener, 2000);
    }

    /**
     * These static accessors take the loader explicitly and use raw List types. Each setter
     * returns the list it just stored.
     */
    public static List getFeedAds(TTAdLoader loader) {
        return loader.feedAds;
    }

    public static List setFeedAds(TTAdLoader loader, List feedAds) {
        return loader.feedAds = feedAds;
    }

    public static List getExpressCache(TTAdLoader loader) {
        return loader.expressCache;
    }

    public static List setExpressCache(TTAdLoader loader, List expressCache) {
        return loader.expressCache = expressCache;
    }

    public static BaseAdRequestConfig getConfig(TTAdLoader loader) {
        return loader.config;
    }

    public static List getDrawFeedAds(TTAdLoader loader) {
        return loader.drawFeedAds;
    }

    public static List setDrawFeedAds(TTAdLoader loader, List drawFeedAds) {
        return loader.drawFeedAds = drawFeedAds;
    }

    public static List getExpressAds(TTAdLoader loader) {
        return loader.expressAds;
    }

    public static List setExpressAds(TTAdLoader loader, List expressAds) {
        return loader.expressAds = expressAds;
    }
}
