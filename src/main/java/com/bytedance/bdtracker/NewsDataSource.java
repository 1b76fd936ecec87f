/*
 * Backs the news list. loadMore requests the current channel's news, wraps each item in a NewsItem
 * appended to items, and refreshes the adapter built over that same list. Rows are only ever
 * appended.
 */
package com.bytedance.bdtracker;

import com.android.base.view.RecyclerView;
import com.ralsavan.piggery.model.BaseNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed's list: each load appends a page of the channel's news from the backend, one row
 * each (AdViewHolderFactory).
 */
public class NewsDataSource {

    public final AdHostFragment host;
    public final List<FeedItem> items = new ArrayList<>();
    public final RecyclerView.BaseAdapter adapter;
    public String channelId = "27";

    public NewsDataSource(AdHostFragment host) {
        this.host = host;
        this.adapter = new RecyclerView.BaseAdapter(items, new AdViewHolderFactory(this));
    }

    public void loadMore() {
        // ApiCallback is given the host's disposables. The request carries only channelId, with no
        // page parameter.
        NewsRepository.getInstance().requestNews(channelId).subscribe(new ApiCallback<List<BaseNews>>(host.disposables) {
            @Override
            public void onSuccess(List<BaseNews> page) {
                for (BaseNews news : page) {
                    items.add(new NewsItem(news));
                }
                // A full refresh is needed because the adapter is not told which rows were added.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
