/*
 * Runs a wrapped Handler's message handling and stops runtime exceptions from it at this point.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Message;

public class SafeHandlerCallback implements Handler.Callback {

    public final Handler handler;

    public SafeHandlerCallback (Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            this.handler.handleMessage(msg);
        } catch (RuntimeException e) {
            // errors from the wrapped handler are swallowed
        }
        // Returning true keeps the dispatching Handler from also calling its own handleMessage.
        return true;
    }
}
