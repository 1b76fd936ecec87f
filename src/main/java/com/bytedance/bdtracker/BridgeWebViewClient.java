/*
 * Routes page loads in a bridge web view that belongs to a host fragment. Each URL goes first to
 * UrlRouter with that fragment; if the router handles it, loading stops, otherwise the base client
 * decides.
 */
package com.bytedance.bdtracker;

import com.android.base.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.WebView;

public class BridgeWebViewClient extends BaseWebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (UrlRouter.handleUrl(host, url, true)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
    public final WebFragment host;

    public BridgeWebViewClient(WebFragment host, BridgeWebView webView) {
        super(webView);
        this.host = host;
    }

}
