/*
 * Maps the parent adapter's basic-item hooks onto a simpler set of abstract methods. The final
 * getBasicItemCount, getBasicItemType, onCreateBasicItemViewHolder and onBindBasicItemView forward
 * straight to getBaseItemCount, getBaseItemType, onCreateItemViewHolder and onBindBaseViewHolder,
 * so subclasses implement only those. Header hooks are switched off, and the footer hooks are
 * final methods that do nothing, so subclasses cannot supply their own footer views.
 */
package com.dorbenor.internetcheckapp.integration.customview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView的简单封装
 * 不用使用上拉分页的RecyclerView的adapter可继承于此方法
 */

public abstract class BaseLoadMoreRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<VH> {


    private boolean footerFlag = false;

    public abstract int getBaseItemCount();

    public abstract int getBaseItemType(int position);

    public abstract void onBindBaseViewHolder(VH holder, int position);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder getLoadMoreViewHolder();

    public void setFooterFlag(boolean flag) {
    }

    @Override
    public boolean useFooter() {
        return footerFlag;
    }

    @Override
    public final VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked; it holds as long as holders for basic items come from
        // onCreateBasicItemViewHolder, which returns VH.
        onBindBaseViewHolder((VH) holder, position);
    }

    @Override
    public final int getBasicItemCount() {
        return getBaseItemCount();
    }

    @Override
    public final int getBasicItemType(int position) {
        return getBaseItemType(position);
    }

    @Override
    public boolean useHeader() {
        return false;
    }

    @Override
    public VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }
}
