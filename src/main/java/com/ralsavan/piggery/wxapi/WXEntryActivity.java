package com.ralsavan.piggery.wxapi;

import android.app.Activity;

import com.bytedance.bdtracker.JH;
import com.bytedance.bdtracker.KH;
import com.bytedance.bdtracker.iB;
import com.bytedance.bdtracker.oI;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends Activity implements oI {

    /**
     * Shared by every instance of this activity; a listener stays until removed or cleared.
     */
    public static List<oI> listeners = new ArrayList<>();

    /**
     * Ignores duplicates and always returns true, whether or not the listener was already present.
     */
    public static boolean add(oI listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        return true;
    }

    public static boolean remove(oI listener) {
        return listeners.remove(listener);
    }

    public static boolean removeAll() {
        listeners.clear();
        return true;
    }

    @Override
    public void onReq(JH req) {
        for (oI listener : listeners) {
            if (listener == null) {
                remove(null);
            } else {
                listener.onReq(req);
            }
        }

        // Each callback closes this activity once every listener has been given the request or
        // response.
        finish();
    }

    @Override
    public void onResp(KH resp) {
        for (oI listener : listeners) {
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
        iB.a().b().a(getIntent(), this);
    }
}
