package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat API, created and registered with the app's WeChat id on first use.
 */
public class WechatHelper {

    public final IWXAPI api;

    public WechatHelper() {
        BaseApp app = BaseApp.instance();
        api = WXAPIFactory.createWXAPI(app, app.getWechatId(), true);
        api.registerApp(app.getWechatId());
    }

    public static WechatHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public IWXAPI api() {
        return api;
    }

    private static class InstanceHolder {
        public static final WechatHelper INSTANCE = new WechatHelper();
    }
}
