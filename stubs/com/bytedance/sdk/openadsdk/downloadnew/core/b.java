package com.bytedance.sdk.openadsdk.downloadnew.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's landing-page download handler (its obfuscated name is b): holds one
 * app download's status and tells each added StatusListener when it changes.
 */
public class b {
    public final List<Object> listeners = new ArrayList<>();
    public String status = "idle";

    public void a(Object listener) {
        listeners.add(listener);
    }

    /** The SDK's download action handler: the stand-in downloads nothing, so it keeps none. */
    public void a(int key, Object handler) {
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
