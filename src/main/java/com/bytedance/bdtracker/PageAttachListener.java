package com.bytedance.bdtracker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsavan.piggery.view.ViewPagerLayoutManager;

/**
 * Page events of a ViewPagerLayoutManager from its children: the first page laid out (one child
 * attached) gives onInitComplete(); a page that leaves gives onPageReleased, with true when the
 * last scroll went forward.
 */
public class PageAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    public final ViewPagerLayoutManager manager;

    public PageAttachListener(ViewPagerLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        ViewPagerLayoutManager.OnPageChangeListener listener = ViewPagerLayoutManager.getPageChangeListener(manager);
        if (listener != null && manager.getChildCount() == 1) {
            listener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        ViewPagerLayoutManager.OnPageChangeListener listener = ViewPagerLayoutManager.getPageChangeListener(manager);
        if (listener != null) {
            listener.onPageReleased(ViewPagerLayoutManager.getScrollAmount(manager) >= 0, manager.getPosition(view), view);
        }
    }
}
