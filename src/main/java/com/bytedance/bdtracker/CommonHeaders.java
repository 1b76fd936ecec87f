package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.ralsavan.piggery.application.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of every backend request: the user's access key and the app id.
 */
public class CommonHeaders {

    public static Map<String, Object> get() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("accessKey", App.user().getAccessKey());
        headers.put("appId", BaseApp.instance().appId());
        return headers;
    }
}
