package com.ralsavan.piggery.application;

import com.android.base.application.BaseApp;

/**
 * The app's Application.
 */
public class App extends BaseApp {
    /** The app's id on the backend and in the ad SDK (numeric, parsed by MainActivity). */
    public static final String APP_ID = "2";
    public static final String WECHAT_ID = "wx_app_id";

    @Override
    public String appId() {
        return APP_ID;
    }

    @Override
    public String getWechatId() {
        return WECHAT_ID;
    }
}
