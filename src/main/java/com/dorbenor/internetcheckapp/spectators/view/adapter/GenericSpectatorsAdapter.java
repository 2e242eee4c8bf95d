/*
 * Common base for the spectator RecyclerView adapters. At construction it fixes whether the
 * current competition code is the Olympic one; it stripes rows by position and holds a context
 * that subclasses use for colour lookups. Subclasses either call this onBindViewHolder for
 * striping or replace it.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.controller.PreferenceHelper;
import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.GenericSpectatorsViewHolder;

public abstract class GenericSpectatorsAdapter<T extends GenericSpectatorsViewHolder>
        extends RecyclerView.Adapter<T> {

    private Context context;
    protected boolean isOlympicGame;

    public GenericSpectatorsAdapter() {
        // Read once per adapter; a null competition code from PreferenceHelper would throw here.
        isOlympicGame = PreferenceHelper.getInstance().getCurCompCode()
                .equals("OG2016");
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Rows whose holder has no parent view are left unstyled.
        if (position >= 0 && holder.getParent() != null) {
            final View view = holder.getParent();
            int paddingTop = view.getPaddingTop();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            // Odd positions are gray and even ones transparent: 0 is transparent, 1 is gray.
            if (position % 2 == 1) {
                view.setBackgroundResource(R.drawable.background_list_gray);
            } else {
                view.setBackgroundResource(R.drawable.background_list_transparent);
            }
            // Restores the padding that setting the background may have replaced.
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Sets the context used by this adapter
     *
     * @param context the context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the context used by this adapter
     *
     * @return the context
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Needs setContext to have been called, since ContextCompat.getColor reads the context; a null
     * imageView is ignored.
     */
    public void applyBackgroundImage(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.transparency));
            imageView.setImageBitmap(bitmap);
        }
    }
}
