package com.dorbenor.internetcheckapp.result.common.customview;

import android.view.View;

/**
 * The base of the addinfo row holders: a holder that looks up its
 * views once, when it is made, and is then filled with strings.
 */
public abstract class CustomBaseViewHolder {
    public final View itemView;

    public CustomBaseViewHolder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    public abstract void initView(View convertView);

    public abstract void setData(String... params);
}
