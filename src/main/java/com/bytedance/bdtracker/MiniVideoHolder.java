/*
 * Binds one NewsItem to a page of the mini-video pager. The constructor inflates item_mini_video
 * and looks up its views once, so bind only sets values: the default placeholder when the item has
 * no news, otherwise the video, author, title and counts.
 */
package com.bytedance.bdtracker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.base.view.RecyclerView;
import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;

/**
 * A MiniVideoDialog page (item_mini_video): the news video with its author, title, upvotes and
 * comments; an item without news shows MiniVideoDefault instead.
 */
public class MiniVideoHolder extends RecyclerView.BaseViewHolder {

    public MiniVideoView videoView;
    public View defaultView;
    public TextView author;
    public TextView title;
    public TextView upvotes;
    public TextView comments;

    public MiniVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_mini_video);
        videoView = itemView.findViewById(R.id.video_layout_frame);
        defaultView = itemView.findViewById(R.id.mv_default);
        author = itemView.findViewById(R.id.mv_author);
        title = itemView.findViewById(R.id.mv_title);
        upvotes = itemView.findViewById(R.id.mv_upvotes);
        comments = itemView.findViewById(R.id.mv_comments);
    }

    @Override
    public void bind(Object data, int position) {
        // The cast means every item this holder is given must be a NewsItem; any other type throws
        // ClassCastException.
        NewsItem item = (NewsItem) data;
        boolean hasNews = item.getNews() != null;
        // The placeholder visibility is set on every bind, so a recycled holder switches correctly
        // between news and no news. When there is no news, the other views keep whatever an
        // earlier bind left in them.
        defaultView.setVisibility(hasNews ? View.GONE : View.VISIBLE);
        if (!hasNews) {
            return;
        }
        videoView.setThumb(item.getThumbImage());
        videoView.setUrl(item.getUrl());
        author.setText(item.getUperName());
        title.setText(item.getTitle());
        // The counts go through String.valueOf so a number is not passed to setText(int), which
        // would read it as a string resource id.
        upvotes.setText(String.valueOf(item.getUpvoteNum()));
        comments.setText(String.valueOf(item.getCommentNum()));
    }
}
