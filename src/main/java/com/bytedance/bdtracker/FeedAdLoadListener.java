/*
 * Receives feed ad results for a TTAdLoader and hands one ad at a time to an AdLoadCallback.
 * Loaded ads are appended to the owner's feed ad list, which is created on first use, and the head
 * of that list goes to onSuccess while the rest stay queued on the owner. A result that ListUtil
 * reports as empty goes to onFailure and is tracked as a "request_error" with the owner's config
 * values and code 1007.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于feed Ad加载的监听和回调
 */
public class FeedAdLoadListener implements TTAdNative.FeedAdListener {
    public final AdLoadCallback callback;
    public final TTAdLoader owner;

    public FeedAdLoadListener(TTAdLoader owner, AdLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (this.callback != null) {
            // The error code is dropped; only the message reaches the callback.
            this.callback.onFailure("tt loadFeedAd fail !!!" + message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        if (TTAdLoader.getFeedAds(this.owner) == null) {
            TTAdLoader.setFeedAds(this.owner, new ArrayList<>());
        }
        if (ListUtil.isNotEmpty(list)) {
            // 有广告
            TTAdLoader.getFeedAds(this.owner).addAll(list);
            // 回调出去
            if (this.callback != null) {
                // Removal happens only when a callback exists. With 2 ads queued and 3 loaded, the
                // oldest of the 5 is returned and 4 remain.
                this.callback.onSuccess(TTAdLoader.getFeedAds(this.owner).remove(0));
            }
        } else {
            // 请求失败了,没有广告信息
            if (this.callback != null) {
                this.callback.onFailure("no tt FeedAd !!!");
            }

            // 上报请求错误
            AdReport.track("request_error",
                    TTAdLoader.getConfig(this.owner).getRequestPosid(),
                    TTAdLoader.getConfig(this.owner).getAdid(),
                    TTAdLoader.getConfig(this.owner).getAdPage(),
                    TTAdLoader.getConfig(this.owner).getHitAdPosition(),
                    false,
                    TTAdLoader.getConfig(this.owner).isDefaultAd(),
                    TTAdLoader.getConfig(this.owner).isGoldPosition(),
                    1007);
        }
    }
}
