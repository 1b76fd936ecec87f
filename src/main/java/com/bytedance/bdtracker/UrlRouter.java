package com.bytedance.bdtracker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.base.application.BaseApp;

import java.util.Arrays;
import java.util.List;

/**
 * Routes the URLs that are no web pages: a URL with a scheme other than the web view's own
 * (tel:, weixin:, mqq:, market:, ...) goes to the app that views it.
 */
public class UrlRouter {

    public static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "javascript", "data", "yy");

    public static boolean canHandle(String url) {
        if (TextUtils2.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !WEB_SCHEMES.contains(scheme.toLowerCase());
    }

    /**
     * Opens the URL in the app that views it, from host's activity. With consume, a URL that no
     * app on the device opens still counts as handled (the web view cannot load it either).
     */
    public static boolean handleUrl(WebFragment host, String url, boolean consume) {
        if (!canHandle(url)) {
            return false;
        }
        Context context = host != null && host.getActivity() != null ? host.getActivity() : BaseApp.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context == BaseApp.instance()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return consume;
        }
    }
}
