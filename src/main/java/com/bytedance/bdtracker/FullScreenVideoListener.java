/*
 * Handles the result of a full-screen video ad request made by a TTAdLoader. A loaded ad goes
 * straight to the callback, without being queued on the owner. A load error tells the callback, if
 * there is one, and sends a "request_error" report with the owner's config.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Listens to one FullScreenVideoAd load: the ad goes straight to the callback.
 */
public class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final AdLoadCallback<TTFullScreenVideoAd> callback;
    public final TTAdLoader owner;

    public FullScreenVideoListener(TTAdLoader owner, AdLoadCallback<TTFullScreenVideoAd> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFailure("tt loadFullScreenVideoAd fail !!!" + message);
        }
        // Only errors are reported here; a successful load sends no report from this class.
        AdReport.track("request_error", TTAdLoader.getConfig(owner));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is handed on as soon as it loads, without waiting for the cached signal.
        if (callback != null) {
            callback.onSuccess(ad);
        }
    }

    /**
     * The cached signal is ignored, so callers do not learn when the video has been cached.
     */
    @Override
    public void onFullScreenVideoCached() {
    }
}
