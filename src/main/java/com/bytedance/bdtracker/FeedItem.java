package com.bytedance.bdtracker;

import com.ralsavan.piggery.model.BaseNews;

/**
 * An entry of a feed list, around its data. The list adapter picks the holder by getViewType().
 */
public abstract class FeedItem<T> {

    public T data;

    public abstract int getViewType();

    public boolean isNewsKh() {
        return false;
    }

    public boolean isUpvoted() {
        return false;
    }

    public String getThumbImage() {
        return "";
    }

    public int getUpvoteNum() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    public int getViews() {
        return 0;
    }

    /** The news it carries, or null when its data is no news. */
    public BaseNews getNews() {
        return data instanceof BaseNews ? (BaseNews) data : null;
    }
}
