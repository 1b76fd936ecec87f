/*
 * Linear layout manager that snaps one item at a time through a PagerSnapHelper, giving
 * page-by-page scrolling. On attach it binds the snap helper and a PageAttachListener to the
 * RecyclerView. When scrolling goes idle it reports the snapped position to the
 * OnPageChangeListener. Each scroll delta is kept in scrollAmount, and static getters give outside
 * code access to it and to the listener.
 */
package com.ralsavan.piggery.view;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.base.view.CHLinearLayoutManager;
import com.bytedance.bdtracker.PageAttachListener;

public class ViewPagerLayoutManager extends CHLinearLayoutManager {

    public PagerSnapHelper snapHelper;
    public int scrollAmount;
    public RecyclerView mRecyclerView;
    public OnPageChangeListener pageChangeListener;

    public ViewPagerLayoutManager(Context context, int scrollDirection) {
        super(context, scrollDirection, false);
        // Created in the constructor so the helper exists before onAttachedToWindow uses it.
        initSnapHelper();
    }

    public final void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        // Removing before adding means re-attaching the same manager does not register the
        // listener twice.
        mRecyclerView.removeOnChildAttachStateChangeListener(attachListener);
        mRecyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                final View snapView = snapHelper.findSnapView(this);
                final int position = getPosition(snapView);
                // Fires only when exactly one child is laid out, so with two children visible
                // there is no callback. isBottom is true on the last item; for example, with 10
                // items, position 9 gives true.
                if (null != pageChangeListener && 1 == getChildCount()) {
                    pageChangeListener.onPageSelected(position, position == getItemCount() - 1, snapView);
                }
                break;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, whose sign gives the direction, not the amount that super
        // actually consumes.
        scrollAmount = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollAmount = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * This field initialiser runs before the constructor body and hands this manager to
     * PageAttachListener.
     */
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new PageAttachListener(this);

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public static OnPageChangeListener getPageChangeListener(ViewPagerLayoutManager manager) {
        return manager.pageChangeListener;
    }

    public static int getScrollAmount(ViewPagerLayoutManager manager) {
        return manager.scrollAmount;
    }

    public interface OnPageChangeListener {

        void onPageSelected(int position, boolean isBottom, View itemView);

        void onPageReleased(boolean isNext, int position, View itemView);

        void onInitComplete();

    }
}
