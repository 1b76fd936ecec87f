package com.ralsavan.piggery.application;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;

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
    }
}
