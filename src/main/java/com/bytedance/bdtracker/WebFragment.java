package com.bytedance.bdtracker;

import com.android.base.jsbridge.BridgeWebView;
import com.ralsavan.piggery.R;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A page that shows a URL in a BridgeWebView; back goes back in the page's history first.
 */
public class WebFragment extends AdHostFragment {

    public String url;
    public BridgeWebView webView;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        fragment.url = url;
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onInit() {
        webView = findView(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
