/*
 * Adapts a BaseNews to the feed as view type 101. Only the NewsKH subtype carries upvotes, a
 * thumbnail, views, comments, an uploader name and a URL. For any other news, those getters return
 * 0, false or an empty string, while the title comes from BaseNews itself.
 */
package com.bytedance.bdtracker;

import com.ralsavan.piggery.model.BaseNews;
import com.ralsavan.piggery.model.VmNews;

public class NewsItem extends FeedItem<BaseNews> {

    public boolean selected = false;

    public NewsItem(BaseNews data) {
        this.data = data;
    }
    @Override
    public boolean isNewsKh() {
        return data instanceof VmNews.NewsKH;
    }

    @Override
    public boolean isUpvoted() {
        if (isNewsKh())
            return ((VmNews.NewsKH) data).hasUpvoted;
        return false;
    }

    @Override
    public int getViewType() {
        // The same type is returned for every news item, whatever its subtype.
        return 101;
    }

    @Override
    public String getThumbImage() {
        if (data instanceof VmNews.NewsKH)
            return ((VmNews.NewsKH) data).thumbImage;
        return "";
    }

    @Override
    public int getUpvoteNum() {
        if (isNewsKh())
            return ((VmNews.NewsKH) data).upvoteNum;
        else
            return 0;
    }

    @Override
    public String getTitle() {
        return data.title();
    }
    @Override
    public int getViews() {
        if (data instanceof VmNews.NewsKH)
            return ((VmNews.NewsKH) data).views;
        else
            return 0;
    }
    public int getCommentNum() {
        if (data instanceof VmNews.NewsKH)
            return ((VmNews.NewsKH) data).commentNum;
        return 0;
    }
    public String getUperName() {
        if (data instanceof VmNews.NewsKH)
            return ((VmNews.NewsKH) data).uperName;
        return "";
    }

    public String getUrl() {
        if (data instanceof VmNews.NewsKH)
            return ((VmNews.NewsKH) data).url;
        return "";
    }
}
