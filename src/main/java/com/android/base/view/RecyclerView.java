/*
 * Subclasses the support RecyclerView under the same simple name and adds a generic list adapter.
 * BaseAdapter asks its HolderFactory for a holder for each view type, then on bind passes each
 * holder the list element at its position through bind(item, position).
 */
package com.android.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The support RecyclerView, with a list adapter whose holders come from a HolderFactory.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface HolderFactory {
        BaseViewHolder create(ViewGroup parent, int viewType);
    }

    /**
     * Base holder for BaseAdapter; its bind does nothing, so a subclass that shows data overrides
     * it.
     */
    public static class BaseViewHolder extends ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /** Inflates layoutId for parent. */
        public BaseViewHolder(ViewGroup parent, int layoutId) {
            this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        /** Shows item, the data at position. */
        public void bind(Object item, int position) {
        }
    }

    public static class BaseAdapter extends Adapter<BaseViewHolder> {
        public List data;
        public HolderFactory holderFactory;

        public BaseAdapter(List data, HolderFactory holderFactory) {
            this.data = data;
            this.holderFactory = holderFactory;
        }

        public List getData() {
            return data;
        }

        /**
         * Public and not final, so a subclass can choose another factory or wrap the holder;
         * onCreateViewHolder always goes through here.
         */
        public BaseViewHolder createHolder(HolderFactory factory, ViewGroup parent, int viewType) {
            return factory.create(parent, viewType);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(holderFactory, parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // data is only read here when getItemCount reported more than 0, so a null list never
            // reaches this call.
            holder.bind(data.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty. data is the caller's list held by reference, so changes
            // to it show only after the adapter is notified.
            return data == null ? 0 : data.size();
        }
    }
}
