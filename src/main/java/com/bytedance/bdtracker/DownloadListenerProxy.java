/*
 * Passes a finished download on to a listener on the main thread. The downloader may call
 * onDownloadFinished from any thread. The call is posted as a DownloadFinishedTask to a Handler on
 * the main looper, and the task receives this proxy.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a finished download on to its listener on the main thread.
 */
public class DownloadListenerProxy {
    public interface Listener {
        void onDownloadFinished(long downloadId, String url, String fileName);
    }

    public final Listener listener;
    /**
     * The Handler is bound to the main looper when the proxy is created, so every post runs on the
     * UI thread, whichever thread built the proxy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadListenerProxy(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(DownloadListenerProxy proxy) {
        return proxy.listener;
    }

    public void onDownloadFinished(long downloadId, String url, String fileName) {
        // Returns at once; the listener is called later, in a main-thread message.
        handler.post(new DownloadFinishedTask(this, downloadId, url, fileName));
    }
}
