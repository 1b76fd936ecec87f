package com.bytedance.bdtracker;

import android.view.ViewGroup;

import com.android.base.view.RecyclerView;

import java.util.List;

/**
 * A list of ads or apps; its rows come from AdListHolderFactory.
 */
public class AdListAdapter extends RecyclerView.BaseAdapter {

    public AdListAdapter(List data) {
        super(data, null);
        holderFactory = new AdListHolderFactory(this);
    }

    public class ItemHolder extends RecyclerView.BaseViewHolder {

        public ItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
