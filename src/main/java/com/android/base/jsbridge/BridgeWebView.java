package com.android.base.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.bdtracker.JsCallback;
import com.google.gson.JsonArray;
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
 * <li>a message {handlerName, data, callbackId} goes to the handler registered under its name, whose
 * reply returns as {responseId: callbackId, responseData}; a message {responseId, responseData}
 * answers a {@link #callHandler};</li>
 * <li>messages to the page go through {@code WebViewJavascriptBridge._handleMessageFromNative('<json>')}.</li>
 * </ul>
 */
public class BridgeWebView extends WebView {

    public static final String SCHEME = "yy://";
    public static final String RETURN = "yy://return/";
    public static final String FETCH_QUEUE = "_fetchQueue";

    /** Handles a message from the page; reply answers it. */
    public interface BridgeHandler {
        void handler(String data, JsCallback reply);
    }

    public final Map<String, BridgeHandler> handlers = new HashMap<>();
    public final Map<String, JsCallback> callbacks = new HashMap<>();
    public long uniqueId = 0;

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

    /** Calls the page's handler handlerName with data; the page's answer goes to callback. */
    public void callHandler(String handlerName, String data, JsCallback callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            callbacks.put(callbackId, callback);
            message.addProperty("callbackId", callbackId);
        }
        dispatchMessage(message);
    }

    /** Asks the page for its queued messages; they come back through handlerReturnData. */
    public void flushMessageQueue() {
        callbacks.put(FETCH_QUEUE, this::handleMessages);
        loadUrl("javascript:WebViewJavascriptBridge." + FETCH_QUEUE + "();");
    }

    /** yy://return/&lt;function&gt;/&lt;data&gt;: hands the data to the callback waiting for that function. */
    public void handlerReturnData(String url) {
        String rest = url.substring(RETURN.length());
        int slash = rest.indexOf('/');
        String function = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : rest.substring(slash + 1);
        JsCallback callback = callbacks.remove(function);
        if (callback != null) {
            try {
                callback.onResult(URLDecoder.decode(data, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void handleMessages(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        JsonArray messages = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String responseId = string(message, "responseId");
            if (responseId != null) {
                JsCallback callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onResult(string(message, "responseData"));
                }
                continue;
            }
            final String callbackId = string(message, "callbackId");
            JsCallback reply = data -> {
                if (callbackId != null) {
                    JsonObject response = new JsonObject();
                    response.addProperty("responseId", callbackId);
                    response.addProperty("responseData", data);
                    dispatchMessage(response);
                }
            };
            BridgeHandler handler = handlers.get(string(message, "handlerName"));
            if (handler != null) {
                handler.handler(string(message, "data"), reply);
            }
        }
    }

    public void dispatchMessage(JsonObject message) {
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }

    public static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
