/*
 * getAdView builds one plain text view, and onVideoStart fires on every attach to a window.
 * Nothing here calls onVideoComplete or onVideoError, which the SDK reports for a real video.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the TT ad SDK's feed ad. Its "video" is a view with the title; it starts playing
 * when the view goes on screen.
 */
public class TTFeedAd extends TTNativeAd {
    public VideoAdListener videoAdListener;
    public View adView;

    public TTFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public View getAdView() {
        if (adView == null) {
            TextView view = new TextView(context);
            view.setText(getTitle());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (videoAdListener != null) {
                        videoAdListener.onVideoStart(TTFeedAd.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            adView = view;
        }
        return adView;
    }

    public interface VideoAdListener {
        void onVideoStart(TTFeedAd ad);

        void onVideoComplete(TTFeedAd ad);

        void onVideoError(int code, String message);
    }
}
