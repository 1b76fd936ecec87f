package com.bytedance.bdtracker;

import android.support.v7.widget.RecyclerView;

/**
 * Tells MiniVideoDialog whether its list is scrolling.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final MiniVideoDialog dialog;

    public ScrollListener(MiniVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        dialog.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }
}
