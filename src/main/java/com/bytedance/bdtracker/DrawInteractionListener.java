package com.bytedance.bdtracker;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Clicks and show of the draw ad on a DrawAdView. A click pauses the page's next auto close.
 */
public class DrawInteractionListener implements TTNativeAd.AdInteractionListener {
    public final DrawAdView view;

    public DrawInteractionListener(DrawAdView view) {
        this.view = view;
    }

    @Override
    public void onAdClicked(View clicked, TTNativeAd ad) {
        DrawAdView.setAdClicked(view, true);
        DrawAdView.setPaused(view, true);
        report("click");
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        report("exposure");
    }

    public final void report(String event) {
        AdReport.track(event, 0, 0, DrawAdView.getSourceTitle(view), 0, false, false, false,
                Integer.parseInt(DrawAdView.getPosId(view)));
    }
}
