/*
 * Builds each row of an AdListAdapter as that adapter's inner ItemHolder, using one layout
 * whatever the view type.
 */
package com.bytedance.bdtracker;

import android.view.ViewGroup;

import com.android.base.view.RecyclerView;
import com.ralsavan.piggery.R;

public class AdListHolderFactory implements RecyclerView.HolderFactory {
    public final AdListAdapter adapter;

    public AdListHolderFactory(AdListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.BaseViewHolder create(ViewGroup parent, int viewType) {
        // ItemHolder is a non-static inner class, so it must be created through the adapter
        // instance.
        return adapter.new ItemHolder(parent, R.layout.item_am_empty);
    }
}
