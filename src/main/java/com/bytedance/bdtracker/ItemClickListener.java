/*
 * Creates the holders of a RecyclerView: each call builds a new MiniVideoDefault page that fills
 * its parent and wraps it in a plain BaseViewHolder.
 */
package com.bytedance.bdtracker;

import android.view.ViewGroup;

import com.android.base.view.RecyclerView;
import com.ralsavan.piggery.view.MiniVideoDefault;

/**
 * MiniVideoDialog's holders for items other than news: a full page showing MiniVideoDefault.
 */
public class ItemClickListener implements RecyclerView.HolderFactory {

    public final MiniVideoDialog dialog;

    public ItemClickListener(MiniVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.BaseViewHolder create(ViewGroup parent, int viewType) {
        MiniVideoDefault page = new MiniVideoDefault(parent.getContext());
        // MATCH_PARENT in both directions makes each page take the whole list area; viewType is
        // not consulted, so every type gets the same kind of page.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.BaseViewHolder(page);
    }
}
