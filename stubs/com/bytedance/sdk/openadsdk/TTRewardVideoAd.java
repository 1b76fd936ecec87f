package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the TT ad SDK's reward video ad. It has no video; showing it only records where.
 */
public class TTRewardVideoAd {
    public final AdSlot slot;
    public Activity shownIn;

    public TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void showRewardVideoAd(Activity activity) {
        this.shownIn = activity;
    }
}
