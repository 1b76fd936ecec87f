package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 WebViewClient (the X5 SDK is not available here): the URL loads that
 * the X5 WebView stand-in hands on from android.webkit.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
