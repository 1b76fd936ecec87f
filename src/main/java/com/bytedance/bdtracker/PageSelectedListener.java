package com.bytedance.bdtracker;

import android.os.Handler;
import android.view.View;

import com.ralsavan.piggery.view.ViewPagerLayoutManager;

/**
 * MiniVideoDialog's page events: the selected page plays (the last one also fetches more items),
 * a page that leaves is released, and the first page laid out plays once the layout is done (so
 * that a scroll asked for by MiniVideoDialog.playItemAt is not dropped).
 */
public class PageSelectedListener implements ViewPagerLayoutManager.OnPageChangeListener {

    public final MiniVideoDialog dialog;

    public PageSelectedListener(MiniVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position, boolean isBottom, View itemView) {
        MiniVideoDialog.setCurrentPosition(dialog, position);
        MiniVideoDialog.playItemOf(dialog, position, itemView);
        if (isBottom) {
            MiniVideoDialog.fetchItemsOf(dialog, true);
        }
    }

    @Override
    public void onPageReleased(boolean isNext, int position, View itemView) {
        MiniVideoDialog.setAutoScroll(dialog, isNext);
        MiniVideoDialog.stopVideo(dialog, itemView);
    }

    @Override
    public void onInitComplete() {
        new Handler().post(new PostScrollRunnable(dialog));
    }
}
