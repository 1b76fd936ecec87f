/*
 * Receives the SDK's request and response callbacks. onResume passes the launch intent to the api
 * from WechatHelper, with this activity as handler. onReq and onResp each pass the event to every
 * handler in the static listeners list and then finish. Because registration is static, a handler
 * stays in the list across activity instances until it is removed.
 */
package com.ralsavan.piggery.wxapi;

import android.app.Activity;

import com.bytedance.bdtracker.WechatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static List<IWXAPIEventHandler> listeners = new ArrayList<>();

    /**
     * Skips duplicates and returns true whether or not anything was added.
     */
    public static boolean add(IWXAPIEventHandler listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        return true;
    }

    public static boolean remove(IWXAPIEventHandler listener) {
        return listeners.remove(listener);
    }

    public static boolean removeAll() {
        listeners.clear();
        return true;
    }

    @Override
    public void onReq(BaseReq req) {
        // Iterates over a copy so handlers can add or remove during dispatch, and null entries are
        // dropped on the way.
        for (IWXAPIEventHandler listener : new ArrayList<>(listeners)) {
            if (listener == null) {
                remove(null);
            } else {
                listener.onReq(req);
            }
        }

        // Closes the activity after dispatch, whatever the handlers did.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        for (IWXAPIEventHandler listener : new ArrayList<>(listeners)) {
            if (listener == null) {
                remove(null);
            } else {
                listener.onResp(resp);
            }
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        WechatHelper.getInstance().api().handleIntent(getIntent(), this);
    }
}
