package com.bytedance.bdtracker;

import com.android.base.jsbridge.BridgeWebView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.js.JsBridgeData;

/**
 * A page that shows a URL in a BridgeWebView; back goes back in the page's history first, then
 * closes the page. The page talks to the app over the bridge: its JsBridgeData messages to the
 * handler {@value #HANDLER} go to JsBridgeData.handle, the app's answers go to the page's handler
 * {@value #PAGE_HANDLER}. It can be a tab of the home page (HomeWebFragment).
 */
public class WebFragment extends HomeChildFragment {

    /** The app's bridge handler that the page calls with a JsBridgeData JSON. */
    public static final String HANDLER = "callNative";
    /** The page's bridge handler that gets the app's answers (JsBridgeData JSON). */
    public static final String PAGE_HANDLER = "callJs";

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
        webView.setWebViewClient(new BridgeWebViewClient(this, webView));
        webView.registerHandler(HANDLER, data -> {
            JsBridgeData message = JsBridgeData.fromJson(data);
            message.handle(this, null, message, false);
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        close();
        return true;
    }

    /** Sends an answer to the page. */
    public void callJs(JsBridgeData data) {
        webView.callHandler(PAGE_HANDLER, data.toJson());
    }
}
