package com.bytedance.bdtracker;

import java.util.List;

/**
 * Takes MiniVideoDialog's next page of news from NewsPreloader once it has some, and hands it to
 * the dialog's callback.
 */
public class FetchCallback extends Task {

    public final MiniVideoDialog dialog;
    public final boolean append;

    public FetchCallback(MiniVideoDialog dialog, boolean append) {
        this.dialog = dialog;
        this.append = append;
    }

    @Override
    public boolean onCacheReady() {
        deliver();
        return true;
    }

    /** The load ended without filling the cache: delivers what it holds, if anything. */
    @Override
    public boolean onLoadFinished() {
        if (NewsPreloader.getInstance().getCacheSize() > 0) {
            deliver();
        }
        return true;
    }

    public final void deliver() {
        if (MiniVideoDialog.getLifecycleHelper(dialog).get() == null) {
            return;
        }
        List page = MiniVideoDialog.buildItemsOf(dialog, append);
        dialog.adapter.notifyItemRangeInserted(dialog.items.size() - page.size(), page.size());
        MiniVideoDialog.ItemsCallback callback = MiniVideoDialog.getCallback(dialog);
        if (callback != null) {
            callback.onItemsLoaded(page);
        }
    }
}
