package com.android.base.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with the JsBridge message queue shared with the page's WebViewJavascriptBridge:
 * <ul>
 * <li>the page queues its messages and navigates to {@value #SCHEME}...; the web view client hands
 * a {@value #RETURN} URL to {@link #handlerReturnData} and any other yy:// URL to
 * {@link #flushMessageQueue};</li>
 * <li>flushMessageQueue runs {@code WebViewJavascriptBridge._fetchQueue()}, which answers with
 * {@code yy://return/_fetchQueue/<url-encoded JSON array>};</li>
 * <li>a message {handlerName, data} goes to the handler registered under its name;</li>
 * <li>messages to the page go through {@code WebViewJavascriptBridge._handleMessageFromNative('<json>')}.</li>
 * </ul>
 */
public class BridgeWebView extends WebView {

    public static final String SCHEME = "yy://";
    public static final String RETURN = "yy://return/";
    public static final String FETCH_QUEUE = "_fetchQueue";

    /** Handles the data of a message from the page. */
    public interface BridgeHandler {
        void handler(String data);
    }

    public final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler handlerName with data. */
    public void callHandler(String handlerName, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }

    /** Asks the page for its queued messages; they come back through handlerReturnData. */
    public void flushMessageQueue() {
        loadUrl("javascript:WebViewJavascriptBridge." + FETCH_QUEUE + "();");
    }

    /** yy://return/_fetchQueue/&lt;data&gt;: hands the page's queued messages to their handlers. */
    public void handlerReturnData(String url) {
        String prefix = RETURN + FETCH_QUEUE + "/";
        if (!url.startsWith(prefix) || url.length() == prefix.length()) {
            return;
        }
        try {
            for (JsonElement element : JsonParser.parseString(URLDecoder.decode(url.substring(prefix.length()), "UTF-8")).getAsJsonArray()) {
                JsonObject message = element.getAsJsonObject();
                BridgeHandler handler = handlers.get(string(message, "handlerName"));
                if (handler != null) {
                    handler.handler(string(message, "data"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
