/*
 * Wraps one dispatcher and one message so the dispatch can run later on any thread or executor.
 * run hands both to the static MessageDispatcher.dispatch.
 */
package com.bytedance.bdtracker;

public class DispatchTask implements Runnable{

    public final MessageDispatcher dispatcher;

    public final DispatchMessage message;

    public DispatchTask(MessageDispatcher dispatcher, DispatchMessage message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        MessageDispatcher.dispatch(this.dispatcher, this.message);
    }
}
