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
    public final TTFeedAdLoader owner;

    public FeedAdLoadListener(TTFeedAdLoader hostParm, AdLoadCallback callbackParm) {
        this.owner = hostParm;
        this.callback = callbackParm;
    }

    @Override
    public void onError(int code, String message) {
        // Only the message is forwarded; the error code is dropped.
        if (this.callback != null) {
            this.callback.onFailed("tt loadFeedAd fail !!!" + message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // The owner's ad list is created lazily on the first load.
        if (TTFeedAdLoader.getFeedAds(this.owner) == null) {
            TTFeedAdLoader.setFeedAds(this.owner, new ArrayList<>());
        }
        // All ads are queued on the owner, then the first is removed and handed to the callback;
        // the rest stay queued.
        if (CollectionUtil.isNotEmpty(list)) {
            // 有广告
            TTFeedAdLoader.getFeedAds(this.owner).addAll(list);
            // 回调出去
            if (this.callback != null) {
                this.callback.onLoaded(TTFeedAdLoader.getFeedAds(this.owner).remove(0));
            }
        } else {
            // 请求失败了,没有广告信息
            if (this.callback != null) {
                // A null or empty list counts as failure. The request_error with code 1007 is
                // reported even when no callback is set.
                this.callback.onFailed("no tt FeedAd !!!");
            }

            // 上报请求错误
            AdEventReporter.report("request_error",
                    TTFeedAdLoader.getConfig(this.owner).getRequestPosid(),
                    TTFeedAdLoader.getConfig(this.owner).getAdid(),
                    TTFeedAdLoader.getConfig(this.owner).getAdPage(),
                    TTFeedAdLoader.getConfig(this.owner).getHitAdPostion(),
                    false,
                    TTFeedAdLoader.getConfig(this.owner).isDefaultAd(),
                    TTFeedAdLoader.getConfig(this.owner).isGoldPosition(),
                    1007);
        }
    }
}
