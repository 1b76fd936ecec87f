package com.bytedance.sdk.openadsdk.downloadnew.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TT ad SDK's landing-page download handler (its obfuscated name is b): holds one
 * app download's status and tells each added StatusListener when it changes.
 */
public class b {
    public final List<Object> listeners = new ArrayList<>();
    public final Map<Integer, Object> handlers = new HashMap<>();
    public String status = "idle";

    public void a(Object listener) {
        listeners.add(listener);
    }

    public void a(int key, Object handler) {
        handlers.put(key, handler);
    }

    /** continue */
    public void g() {
        setStatus("download_active");
    }

    /** pause */
    public void c() {
        setStatus("download_paused");
    }

    /** resume */
    public void b() {
        setStatus("download_active");
    }

    /** release */
    public void d() {
        setStatus("released");
        listeners.clear();
        handlers.clear();
    }

    /** installed */
    public void h() {
        setStatus("installed");
    }

    private void setStatus(String status) {
        this.status = status;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof StatusListener) {
                ((StatusListener) listener).onStatus(status);
            }
        }
    }

    public interface StatusListener {
        void onStatus(String status);
    }
}
