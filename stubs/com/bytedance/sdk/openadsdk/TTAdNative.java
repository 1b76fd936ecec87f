/*
 * Each load method checks the app id and code id, builds its ads from the slot and calls the
 * listener synchronously, before the method returns. The SDK instead fetches ads over the network
 * and calls back later.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's ad loader. A request with an app id and a code id succeeds at once
 * with slot.adCount stand-in ads built from the slot; one without them fails.
 */
public class TTAdNative {
    public final Context context;
    public final TTAdManager manager;

    public TTAdNative(Context context, TTAdManager manager) {
        this.context = context;
        this.manager = manager;
    }

    private boolean rejected(AdSlot slot, ErrorListener listener) {
        if (TextUtils.isEmpty(manager.appId) || TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40000, "app id or code id missing");
            return true;
        }
        return false;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (rejected(slot, listener)) return;
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) ads.add(new TTFeedAd(context, slot, i));
        listener.onFeedAdLoad(ads);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (rejected(slot, listener)) return;
        List<TTDrawFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) ads.add(new TTDrawFeedAd(context, slot, i));
        listener.onDrawFeedAdLoad(ads);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (rejected(slot, listener)) return;
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) ads.add(new TTNativeExpressAd(context, slot, i));
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (rejected(slot, listener)) return;
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (rejected(slot, listener)) return;
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
    }

    /** The stand-in answers at once, well within any timeout. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        // The timeout argument is never read, so onTimeout is never called here.
        if (rejected(slot, listener)) return;
        listener.onSplashAdLoad(new TTSplashAd(context, slot));
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends ErrorListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }
}
