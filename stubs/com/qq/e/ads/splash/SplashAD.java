package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's splash ad. fetchAndShowIn puts a view with the position id into
 * the container, reports present and exposure, ticks each second and is dismissed after 5 s; a
 * click on it reports a click. Without an app id or position id there is no ad.
 */
public class SplashAD {
    public static final long SHOW_MILLIS = 5000;
    public final String appId;
    public final String posId;
    public final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "app id or position id missing"));
            return;
        }
        TextView view = new TextView(container.getContext());
        view.setText("Ad " + posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        Handler handler = new Handler(Looper.getMainLooper());
        for (long left = SHOW_MILLIS - 1000; left > 0; left -= 1000) {
            final long millisLeft = left;
            handler.postDelayed(() -> listener.onADTick(millisLeft), SHOW_MILLIS - left);
        }
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }
}
