package com.bytedance.bdtracker;

import io.reactivex.functions.Consumer;

/**
 * MiniVideoDialog's check two seconds after it opens: plays the current page, and fetches more
 * items when the list is empty or within 2 of its end.
 */
public class TimerSubscriber implements Consumer<Integer> {

    public final MiniVideoDialog dialog;

    public TimerSubscriber(MiniVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Integer tick) {
        if (MiniVideoDialog.getLifecycleHelper(dialog).get() == null) {
            return;
        }
        new PostScrollRunnable(dialog).run();
        int size = ListUtil.size(MiniVideoDialog.getItems(dialog));
        if (size == 0 || MiniVideoDialog.getCurrentPosition(dialog) >= size - 2) {
            MiniVideoDialog.fetchItemsOf(dialog, true);
        }
    }
}
