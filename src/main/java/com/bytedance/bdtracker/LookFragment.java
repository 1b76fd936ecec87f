package com.bytedance.bdtracker;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.model.BaseNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The LOOK tab: each selection opens the mini videos (MiniVideoDialog) on the preloaded news,
 * at the index the last one closed on (a page of 10 to start). The pages it loads join this list.
 */
public class LookFragment extends HomeChildFragment {

    public List<FeedItem> items = new ArrayList<>();
    public int position;

    @Override
    public int layoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void onVisible() {
        BaseNews news;
        while (items.size() < 10 && (news = NewsPreloader.getInstance().pollNews()) != null) {
            items.add(new NewsItem(news));
        }
        open(MiniVideoDialog.newInstance(items::addAll, new ArrayList<>(items), position));
    }

    @Override
    public void onFragmentResult(AdHostFragment page, Object result) {
        position = (Integer) result;
    }
}
