/*
 * Base row holder that keeps an optional parent view; subclasses set it to their item container,
 * and it stays null until setParent runs.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GenericSpectatorsViewHolder extends RecyclerView.ViewHolder {

    private View parentView;

    public GenericSpectatorsViewHolder(View itemView) {
        super(itemView);
    }

    public View getParent() {
        return parentView;
    }

    public void setParent(View parentView) {
        this.parentView = parentView;
    }

}
