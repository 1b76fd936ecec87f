/*
 * Tracks whether the app is in the foreground from activity callbacks. registerLifecycle installs
 * one LifecycleCallback and keeps it in a static field. Each resume sets foreground and cancels
 * the pending background task. Each pause re-posts that task on the main looper after
 * BACKGROUND_DELAY ms, so switching activities, where the next resume follows soon after the
 * pause, cancels it before it runs.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's WeChat API statistics: registerLifecycle(app) follows the activities, and when no
 * activity has come back shortly after a pause, WxBackgroundTask reports the app went background.
 */
public class WxApi {
    /**
     * In milliseconds: a pause with no resume within 800 ms lets the background task run.
     */
    public static final long BACKGROUND_DELAY = 800;
    public static LifecycleCallback callback;

    public static LifecycleCallback lifecycleCallback() {
        return callback;
    }

    public static void registerLifecycle(Application application) {
        // The null check turns later calls into no-ops, so the callbacks are registered with the
        // application only once.
        if (callback == null) {
            callback = new LifecycleCallback(application);
            application.registerActivityLifecycleCallbacks(callback);
        }
    }

    public static class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
        public final Context context;
        public boolean foreground;
        /**
         * Bound to the main looper, so the delayed task runs on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final WxBackgroundTask onBackground = new WxBackgroundTask(this);

        public LifecycleCallback(Context context) {
            this.context = context;
        }

        /**
         * In the shown code, foreground becomes true only in onActivityResumed and false only
         * through setForeground.
         */
        public static boolean isForeground(LifecycleCallback callback) {
            return callback.foreground;
        }

        public static Context context(LifecycleCallback callback) {
            return callback.context;
        }

        public static void setForeground(LifecycleCallback callback, boolean foreground) {
            callback.foreground = foreground;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            handler.removeCallbacks(onBackground);
            foreground = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Removing first keeps at most one task pending: two pauses in a row restart the full
            // 800 ms wait instead of queuing two runs.
            handler.removeCallbacks(onBackground);
            handler.postDelayed(onBackground, BACKGROUND_DELAY);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
