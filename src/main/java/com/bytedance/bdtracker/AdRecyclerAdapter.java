/*
 * Feeds a list of FeedItem entries to a RecyclerView. View type 101 gets holders from an
 * AdHolderFactory bound to this adapter, and every other type falls back to the factory given to
 * the base adapter.
 */
package com.bytedance.bdtracker;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.android.base.view.RecyclerView;

import java.util.List;

public class AdRecyclerAdapter extends RecyclerView.BaseAdapter {

    public final AdHostFragment helper;

    public AdRecyclerAdapter(AdHostFragment helper, List source, RecyclerView.HolderFactory viewHolderFactory) {
        super(source, viewHolderFactory);
        this.helper = helper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry in the source list must be a FeedItem, or this cast throws
        // ClassCastException.
        return ((FeedItem) getData().get(position)).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return createHolder(new AdHolderFactory(this), parent, viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
