/*
 * Drives app download ads from JSON messages. Each entry point reads the message's "data" object,
 * turns it into an AdMaterial with parseAdModel and acts on the handler stored in handlers under
 * the app info id. onSubscribe creates and stores one handler per id, and onContinue and
 * onInstalled call into an existing one. onUnsubscribe drops the handler and reports an
 * "app_ad_event" through eventSender. pauseAll, resumeAll and release call every stored handler,
 * and release also empties the map.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.downloadnew.core.b;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载广告管理
 */
public class DownloadAdManager implements AdDownloadController {

    /**
     * Keyed by the ad's app info id; there is at most one handler per id because startDownload
     * skips ids already present.
     */
    public final Map<String, b> handlers = new HashMap<>();

    public final AdEventSender eventSender;

    public final AdMaterial adModel;

    public DownloadAdManager(AdEventSender eventSender, AdMaterial adModel) {
        this.eventSender = eventSender;
        this.adModel = adModel;
    }

    public static DownloadAdManager create(AdEventSender eventSender, AdMaterial adModel) {
        return new DownloadAdManager(eventSender, adModel);
    }


    @Override
    public void onContinue(JSONObject msg) {
        if (msg == null || eventSender == null) {
            return;
        }
        JSONObject data = msg.optJSONObject("data");
        if (data != null) {
            AdMaterial adModel = parseAdModel(data, null);
            // An ad without app info has no key, so nothing is continued.
            b handler = adModel.getAppInfo() == null ? null : handlers.get(adModel.getAppInfo().getId());
            if (handler != null) {

                handler.g();
            }
        }
    }

    @Override
    public void onSubscribe(Context context, JSONObject msg, String url, int linkMode, boolean isSave) {
        if (context == null || msg == null) {
            return;
        }
        JSONObject data = msg.optJSONObject("data");
        if (data != null) {
            AdMaterial adModel = parseAdModel(data, url);
            startDownload(context, adModel, data, linkMode, isSave);
        }
    }

    @Override
    public void onInstalled(Context context, JSONObject msg) {
        if (context == null || msg == null) {
            return;
        }
        JSONObject data = msg.optJSONObject("data");
        if (data != null) {
            AdMaterial adModel = parseAdModel(data, null);
            markInstalled(context, adModel);
        }
    }

    @Override
    public void onUnsubscribe(JSONObject msg) {
        if (msg == null) {
            return;
        }

        JSONObject data = msg.optJSONObject("data");
        if (data == null) {
            return;
        }
        AdMaterial adModel = parseAdModel(data, null);
        unsubscribe(adModel, data);
    }

    @Override
    public void pauseAll() {
        for (b handler : handlers.values()) {
            if (handler != null) {

                handler.c();
            }
        }
    }

    @Override
    public void resumeAll() {
        for (b handler : handlers.values()) {
            if (handler != null) {

                handler.b();
            }
        }
    }

    @Override
    public void release() {
        // pauseAll runs first, then d is called on each handler, and the map is cleared last so
        // later calls find no handlers.
        pauseAll();
        for (b handler : handlers.values()) {
            if (handler != null) {

                handler.d();
            }
        }
        handlers.clear();
    }

    /**
     * Returns the manager's own adModel when the message has no app id or carries the same id.
     * Otherwise it returns the model parsed from the message: a message with id "x" against a
     * stored id "y" yields the parsed model. A non-empty url is set only on the parsed model,
     * never on the stored one.
     */
    public final AdMaterial parseAdModel(JSONObject data, String url) {
        if (data == null) {
            return null;
        }
        AdMaterial msgAdModel = new AdMaterial();
        msgAdModel.parse(data);
        if (!TextUtils.isEmpty(url)) {
            msgAdModel.setUrl(url);
        }
        if (adModel == null) {
            return msgAdModel;
        }
        String msgGid = msgAdModel.getAppInfo() != null ? msgAdModel.getAppInfo().getId() : null;
        if (TextUtils.isEmpty(msgGid)) {
            return adModel;
        }
        if (adModel.getAppInfo() != null) {
            String adGid = adModel.getAppInfo().getId();
            if (msgGid.equals(adGid)) {
                return adModel;
            }
        }
        return msgAdModel;
    }

    public final void startDownload(Context context, AdMaterial adModel, JSONObject data, int linkMode, boolean isSave) {
        if (context == null || adModel == null || adModel.getAppInfo() == null || data == null || eventSender == null) {
            return;
        }

        // An id that already has a handler is left alone, so a repeated subscribe does not create
        // a second handler.
        b handler = handlers.get(adModel.getAppInfo().getId());
        if (handler != null) {
            return;
        }

        String adType = com.bytedance.sdk.openadsdk.utils.ae.a(linkMode);
        // An empty ad type derived from linkMode aborts without storing anything.
        if (TextUtils.isEmpty(adType)) {
            return;
        }

        handler = createHandler(context, adModel, data, adType, isSave);
        handlers.put(adModel.getAppInfo().getId(), handler);
    }

    public final void markInstalled(Context context, AdMaterial adModel) {

        if (context == null || adModel == null || adModel.getAppInfo() == null) {
            return;
        }

        b handler = handlers.get(adModel.getAppInfo().getId());
        if (handler != null) {

            handler.h();
        }

        // When the context is a TTBaseVideoActivity, C is also called on it, whether or not a
        // handler was stored.
        if (context instanceof TTBaseVideoActivity) {

            ((TTBaseVideoActivity) context).C();
        }

    }

    public final void unsubscribe(AdMaterial adModel, JSONObject data) {
        if (eventSender == null || adModel == null || adModel.getAppInfo() == null) {
            return;
        }
        String key = adModel.getAppInfo().getId();
        // The event is sent only when a handler was actually removed; a JSONException is printed
        // and swallowed.
        if (handlers.containsKey(key)) {
            handlers.remove(key);
            try {
                JSONObject msg = new JSONObject();
                msg.put("message", "success");
                msg.put("status", "unsubscribed");
                msg.put("appad", data);
                eventSender.sendEvent("app_ad_event", msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static AdEventSender getEventSender(DownloadAdManager manager) {
        return manager.eventSender;
    }

    /**
     * Attaches a status listener, an event listener and, with the value 3, an action handler; each
     * one holds this manager and the message data.
     */
    public final b createHandler(@NonNull Context context, @NonNull AdMaterial adModel, @NonNull final JSONObject data, @NonNull String adType, boolean isSave) {

        b handler = DownloadHandlerFactory.create(context, adModel, adType);

        handler.a(new AppAdStatusListener(this, data));
        handler.a(new AppAdEventListener(this, data));
        handler.a(3, new AppAdActionHandler(this, isSave, context, adModel));

        return handler;
    }
}
