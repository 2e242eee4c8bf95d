package com.dorbenor.internetcheckapp.integration.customview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter with an optional header row at the top and an optional footer row at the
 * bottom around the basic items. Header and footer have their own view types (Integer.MIN_VALUE
 * and the next value), so basic item types pass through unchanged.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends BaseMemoryManageRecyclerViewAdapter<VH> {

    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public abstract boolean useHeader();

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(RecyclerView.ViewHolder holder, int position);

    public abstract boolean useFooter();

    public abstract VH onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterView(RecyclerView.ViewHolder holder, int position);

    public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract int getBasicItemCount();

    public abstract int getBasicItemType(int position);

    public boolean isHeader(int position) {
        return useHeader() && position == 0;
    }

    public boolean isFooter(int position) {
        return useFooter() && position == getItemCount() - 1;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    /** Basic items are bound with their position among the basic items. */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeader(position)) {
            onBindHeaderView(holder, position);
        } else if (isFooter(position)) {
            onBindFooterView(holder, position);
        } else {
            onBindBasicItemView(holder, useHeader() ? position - 1 : position);
        }
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (useHeader() ? 1 : 0) + (useFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return getBasicItemType(useHeader() ? position - 1 : position);
    }
}
