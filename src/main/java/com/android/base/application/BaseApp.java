package com.android.base.application;

import android.app.Application;

/**
 * The base of the app's Application: keeps the running instance for code that has no Context at
 * hand, and names the app's ids.
 */
public abstract class BaseApp extends Application {
    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public abstract String appId();

    public abstract String getWechatId();
}
