/*
 * The splash view is built on the device rather than from a loaded creative. Skip or time-over is
 * reported at most once, and every attach to a window starts a new 5 s timer.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TT ad SDK's splash ad: a view with the ad title and a skip button. Once on
 * screen it reports show, and after 5 s time-over unless skipped; a click on it reports a click.
 */
public class TTSplashAd {
    public static final long SHOW_MILLIS = 5000;
    public final Context context;
    public final AdSlot slot;
    public int interactionType = 3;
    public AdInteractionListener listener;
    public FrameLayout splashView;
    public boolean ended;

    public TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText("Ad " + slot.codeId);
            splashView.addView(title);
            TextView skip = new TextView(context);
            skip.setText("跳过");
            splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            splashView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, interactionType);
            });
            skip.setOnClickListener(v -> end(true));
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.post(() -> {
                        if (listener != null) listener.onAdShow(v, interactionType);
                    });
                    v.postDelayed(() -> end(false), SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return splashView;
    }

    private void end(boolean skipped) {
        if (ended || listener == null) return;
        ended = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
