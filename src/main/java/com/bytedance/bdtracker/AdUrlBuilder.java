/*
 * Builds request URLs that carry the user's parameters, the app id, a spam flag and the app's
 * display name. The two builders differ only in whether the caller gives a full endpoint or a path
 * appended to UrlProvider.getBaseUrl(). Both add the same parameters in the same order.
 */
package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmNetSwitch;
import com.ralsavan.piggery.R;

public class AdUrlBuilder {
    public AdUrlBuilder() {
    }

    /**
     * endpoint is used as the complete URL, with no base prefix.
     */
    public static String buildSignedUrl(String endpoint) {
        UrlBuilder builder = UrlBuilder.from(endpoint);
        builder.addParams(App.user().getParams());
        builder.addParam("appId", BaseApp.instance().appId());
        builder.addParam("spam", getSpamFlag());
        builder.addParam("appName", getAppName());
        return builder.build();
    }

    public static String buildSignedUrlWithBase(String path) {
        // The path is joined to the base URL by plain string concatenation, so the slash between
        // them must come from one side.
        UrlBuilder builder = UrlBuilder.from(UrlProvider.getBaseUrl() + path);
        builder.addParams(App.user().getParams());
        builder.addParam("appId", BaseApp.instance().appId());
        builder.addParam("spam", getSpamFlag());
        builder.addParam("appName", getAppName());
        return builder.build();
    }

    public static String getAppName() {
        return BaseApp.instance().getString(R.string.app_name);
    }

    /**
     * Reads the switch again on every call, returning "0" when its security flag is set and "1"
     * otherwise.
     */
    public static String getSpamFlag() {
        if (VmNetSwitch.load().security) {
            return "0";
        }
        return "1";
    }
}
