package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;

/**
 * Holder for the header row. The sport views found by the superclass may be null here.
 */
public class FreeEntranceSportsAdapter$TextViewHolder extends FreeEntranceSportsAdapter$ViewHolder {
        public final TextView textView;
        public FreeEntranceSportsAdapter$TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.free_entrance_text_header);
        }
    }
