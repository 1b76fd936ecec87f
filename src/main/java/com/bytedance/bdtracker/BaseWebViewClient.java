package com.bytedance.bdtracker;

import com.android.base.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web view client of a BridgeWebView: the bridge's yy:// URLs go to the bridge (a return of
 * data, or a call to fetch the page's message queue); any other URL loads.
 */
public class BaseWebViewClient extends WebViewClient {

    public final BridgeWebView webView;

    public BaseWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.RETURN)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return false;
    }
}
