/*
 * Callbacks an ad source fires as its ad loads, fails, shows, is clicked, skipped or closed.
 */
package com.bytedance.bdtracker;

public interface AdListener {
    void onAdLoaded();

    void onAdError(String error);

    void onAdClick();

    void onAdSkip();

    void onADClosed();

    void onAdShow();
}
