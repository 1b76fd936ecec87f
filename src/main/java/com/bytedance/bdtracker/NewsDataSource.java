package com.bytedance.bdtracker;

import com.android.base.view.RecyclerView;
import com.ralsavan.piggery.model.BaseNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed's list: pages of news from NewsPreloader, one row each (AdViewHolderFactory).
 */
public class NewsDataSource {

    public final AdHostFragment host;
    public final List<FeedItem> items = new ArrayList<>();
    public final RecyclerView.BaseAdapter adapter;
    public int pageSize = 10;

    public NewsDataSource(AdHostFragment host) {
        this.host = host;
        this.adapter = new RecyclerView.BaseAdapter(items, new AdViewHolderFactory(this));
    }

    /**
     * Appends up to pageSize cached news once NewsPreloader has some (it loads when its cache is
     * not full).
     */
    public void loadMore() {
        NewsPreloader.getInstance().setLoader(new Task() {
            @Override
            public boolean onCacheReady() {
                appendPage();
                return true;
            }

            @Override
            public boolean onLoadFinished() {
                appendPage();
                return true;
            }
        }, false);
    }

    public final void appendPage() {
        BaseNews news;
        for (int i = 0; i < pageSize && (news = NewsPreloader.getInstance().pollNews()) != null; i++) {
            items.add(new NewsItem(news));
        }
        adapter.notifyDataSetChanged();
    }
}
