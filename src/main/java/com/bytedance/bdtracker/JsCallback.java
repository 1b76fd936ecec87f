package com.bytedance.bdtracker;

/**
 * An answer over the web page bridge: BridgeWebView hands a reply or a response to it.
 */
public interface JsCallback {
    void onResult(String data);
}
