/*
 * Shows the NEWS tab's feed. onInit builds a NewsDataSource for this fragment, puts its adapter on
 * a vertical list and requests the first page. After that, any downward scroll that reaches the
 * list's end requests another.
 */
package com.bytedance.bdtracker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralsavan.piggery.R;

/**
 * The NEWS tab: the news feed (NewsDataSource); scrolling to its end loads more.
 */
public class NewsFragment extends HomeChildFragment {

    public NewsDataSource dataSource;

    @Override
    public int layoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onInit() {
        dataSource = new NewsDataSource(this);
        RecyclerView list = findView(R.id.news_list);
        list.setLayoutManager(new LinearLayoutManager(getHostContext()));
        list.setAdapter(dataSource.adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false once
                // the bottom is reached.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    dataSource.loadMore();
                }
            }
        });
        // The first load has to be started by hand: an empty list cannot scroll, so it would never
        // trigger the listener.
        dataSource.loadMore();
    }
}
