/*
 * Runnable that acts only while a lifecycle callback is registered and the given listener is
 * marked foreground. It then logs, records an onBackground_WX stats event with the listener's
 * context and clears the flag, so repeated runs record the event only once.
 */
package com.bytedance.bdtracker;

import android.util.Log;

public class WxBackgroundTask implements Runnable {
    public final WxApi.LifecycleCallback listener;
    public WxBackgroundTask(WxApi.LifecycleCallback listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (WxApi.lifecycleCallback() != null && WxApi.LifecycleCallback.isForeground(listener)) {
            Log.v("MicroMsg.SDK.WXApiImplV10.ActivityLifecycleCb", "WXStat trigger onBackground");
            WxStats.trackEvent(WxApi.LifecycleCallback.context(listener), "onBackground_WX", null);
            WxApi.LifecycleCallback.setForeground(listener, false);
        }
    }
}
