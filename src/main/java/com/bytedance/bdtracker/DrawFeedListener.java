/*
 * Handles the result of a draw-feed ad request made by a TTAdLoader. Loaded ads are added to a
 * list kept on the owner, and the first one in that list is passed to the callback, so ads left
 * from earlier loads are used first. Errors and empty results tell the callback (if any) and are
 * reported with the owner's config.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to one DrawFeedAd load: queues the ads on the owner, hands on the head.
 */
public class DrawFeedListener implements TTAdNative.DrawFeedAdListener {
    public final AdLoadCallback<TTDrawFeedAd> callback;
    public final TTAdLoader owner;

    public DrawFeedListener(TTAdLoader owner, AdLoadCallback<TTDrawFeedAd> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFailure("tt loadDrawFeedAd fail !!!" + message);
        }
        // The report is sent even when there is no callback.
        AdReport.track("request_error", TTAdLoader.getConfig(owner));
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        // The owner's list is created the first time it is needed, even if this load then turns
        // out empty.
        if (TTAdLoader.getDrawFeedAds(owner) == null) {
            TTAdLoader.setDrawFeedAds(owner, new ArrayList<>());
        }
        if (ListUtil.isNotEmpty(list)) {
            TTAdLoader.getDrawFeedAds(owner).addAll(list);
            if (callback != null) {
                // Takes the oldest queued ad, not necessarily one from this load. For example, if
                // 1 ad is left over and 3 arrive, the leftover ad is delivered and 3 stay queued.
                // With no callback, all ads stay queued.
                callback.onSuccess((TTDrawFeedAd) TTAdLoader.getDrawFeedAds(owner).remove(0));
            }
        } else {
            if (callback != null) {
                callback.onFailure("no tt DrawFeedAd !!!");
            }
            // An empty or null list counts as a failed request, both for the callback and for the
            // report.
            AdReport.track("request_error", TTAdLoader.getConfig(owner));
        }
    }
}
