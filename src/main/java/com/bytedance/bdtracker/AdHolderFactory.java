package com.bytedance.bdtracker;

import android.view.ViewGroup;

import com.android.base.view.RecyclerView;

/**
 * Holders of AdRecyclerAdapter's news items (view type 101): a full video page (MiniVideoHolder).
 */
public class AdHolderFactory implements RecyclerView.HolderFactory {

    public AdHolderFactory(AdRecyclerAdapter adapter) {
    }

    @Override
    public RecyclerView.BaseViewHolder create(ViewGroup parent, int viewType) {
        return new MiniVideoHolder(parent);
    }
}
