/*
 * Handles one TT native express ad load for a TTAdLoader. Loaded ads are appended to the loader's
 * shared express-ad list, and the callback gets the head of that list, so leftovers from earlier
 * loads go out before new ones. An error and an empty result both report "request_error" with the
 * loader's config.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to one NativeExpressAd load: queues the ads on the owner, hands on the head.
 */
public class NativeExpressListener implements TTAdNative.NativeExpressAdListener {
    public final AdLoadCallback<TTNativeExpressAd> callback;
    public final TTAdLoader owner;

    public NativeExpressListener(TTAdLoader owner, AdLoadCallback<TTNativeExpressAd> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFailure("tt loadNativeExpressAd fail !!!" + message);
        }
        AdReport.track("request_error", TTAdLoader.getConfig(owner));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // The shared list is created on first use.
        if (TTAdLoader.getExpressAds(owner) == null) {
            TTAdLoader.setExpressAds(owner, new ArrayList<>());
        }
        if (ListUtil.isNotEmpty(list)) {
            TTAdLoader.getExpressAds(owner).addAll(list);
            if (callback != null) {
                // Example: one leftover plus two new ads gives three; the callback gets the
                // leftover and two remain queued.
                callback.onSuccess((TTNativeExpressAd) TTAdLoader.getExpressAds(owner).remove(0));
            }
        } else {
            if (callback != null) {
                callback.onFailure("no tt NativeExpressAd !!!");
            }
            AdReport.track("request_error", TTAdLoader.getConfig(owner));
        }
    }
}
