/*
 * Delivers messages to its receivers on the main thread. post wraps each message in a DispatchTask
 * queued on a main-looper Handler, and dispatch hands it to each receiver in list order.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands posted messages to its receivers on the main thread.
 */
public class MessageDispatcher {
    public interface Receiver {
        void onMessage(DispatchMessage message);
    }

    /**
     * Copy-on-write, so a receiver can be added or removed while dispatch is iterating without a
     * ConcurrentModificationException.
     */
    public final List<Receiver> receivers = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void post(DispatchMessage message) {
        handler.post(new DispatchTask(this, message));
    }

    public static void dispatch(MessageDispatcher dispatcher, DispatchMessage message) {
        for (Receiver receiver : dispatcher.receivers) {
            receiver.onMessage(message);
        }
    }
}
