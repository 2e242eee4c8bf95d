/*
 * Base holder type used by the header adapter, pairing an item view with a typed bind method that
 * also takes extra arguments.
 */
package com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseItemViewHolder<ITEM> extends RecyclerView.ViewHolder {
    public BaseItemViewHolder(View view) {
        super(view);
    }

    public abstract void setBindViewHolder(ITEM item, int position, Object... extra);
}
