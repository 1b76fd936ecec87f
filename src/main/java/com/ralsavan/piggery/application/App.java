package com.ralsavan.piggery.application;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.bytedance.bdtracker.LocationHelper;
import com.bytedance.bdtracker.WechatHelper;
import com.bytedance.bdtracker.WxApi;
import com.ralsavan.piggery.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * The app's Application.
 */
public class App extends BaseApp {
    /** The app's id on the backend and in the ad SDK (numeric, parsed by MainActivity). */
    public static final String APP_ID = "2";
    public static final String WECHAT_ID = "wx_app_id";

    /** The analytics (SensorsData) server; none is named, so events are only kept on the device. */
    public static final String ANALYTICS_URL = "";

    @Override
    public void onCreate() {
        super.onCreate();
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(ANALYTICS_URL));
        WechatHelper.getInstance();
        WxApi.registerLifecycle(this);
    }

    @Override
    public String appId() {
        return APP_ID;
    }

    @Override
    public String getWechatId() {
        return WECHAT_ID;
    }

    /** The signed-in user as saved; a blank user when none is saved. */
    public static User user() {
        User user = Pref.get(User.class);
        return user == null ? new User() : user;
    }

    public static String userId() {
        return user().getUserId();
    }

    /** Called when the main screen goes away. */
    public static void finish() {
        LocationHelper.getInstance().stop();
        LocationHelper.getInstance().clearCallbacks();
        WXEntryActivity.removeAll();
    }
}
