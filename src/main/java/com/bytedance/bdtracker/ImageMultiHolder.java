package com.bytedance.bdtracker;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.view.RecyclerView;
import com.bumptech.glide.Glide;
import com.meltezo.news.R;

/**
 * A news feed row: the title over the news thumbnail (the first of three image slots; the news
 * carries one thumbnail).
 */
public class ImageMultiHolder extends RecyclerView.BaseViewHolder {

    public final AdHostFragment host;
    public TextView title;
    public ImageView image;

    public ImageMultiHolder(AdHostFragment host, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.host = host;
        title = itemView.findViewById(R.id.multi_title);
        image = itemView.findViewById(R.id.multi_image_1);
    }

    @Override
    public void bind(Object data, int position) {
        FeedItem item = (FeedItem) data;
        title.setText(item.getTitle());
        Glide.with(host).load(item.getThumbImage()).into(image);
    }
}
