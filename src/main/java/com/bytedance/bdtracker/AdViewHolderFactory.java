/*
 * Builds an ImageMultiHolder inflated from the image_multi layout and tied to the data source's
 * host.
 */
package com.bytedance.bdtracker;

import android.view.ViewGroup;

import com.android.base.view.RecyclerView;
import com.meltezo.news.R;

public class AdViewHolderFactory implements RecyclerView.HolderFactory {

    public final NewsDataSource dataSource;

    public AdViewHolderFactory(NewsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public RecyclerView.BaseViewHolder create(ViewGroup parent, int viewType) {
        // viewType is ignored, so every call yields the same holder kind.
        return new ImageMultiHolder(dataSource.host, parent, R.layout.image_multi);
    }
}
