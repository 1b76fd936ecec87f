package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Video of the draw ad on a DrawAdView: its end, or an error, closes the page.
 */
public class DrawVideoListener implements TTFeedAd.VideoAdListener {
    public final DrawAdView view;

    public DrawVideoListener(DrawAdView view) {
        this.view = view;
    }

    @Override
    public void onVideoStart(TTFeedAd ad) {
        DrawAdView.setVideoPlayed(view, true);
    }

    @Override
    public void onVideoComplete(TTFeedAd ad) {
        DrawAdView.autoClose(view);
    }

    @Override
    public void onVideoError(int code, String message) {
        DrawAdView.autoClose(view);
    }
}
