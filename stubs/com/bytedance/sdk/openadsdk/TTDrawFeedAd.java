package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the TT ad SDK's full-screen draw video ad. It downloads nothing and its video
 * is never interrupted, so the download settings below change nothing.
 */
public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }
}
