package com.dorbenor.internetcheckapp.spectators.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder.GenericSpectatorsViewHolder;

/**
 * Row holder for a sport. A view is null when the layout lacks its id.
 */
public class FreeEntranceSportsAdapter$ViewHolder extends GenericSpectatorsViewHolder {
        final ImageView sportImage;
        final ImageView defaultImage;
        final TextView nameText;
        final RelativeLayout imageContainer;
        public FreeEntranceSportsAdapter$ViewHolder(View itemView) {
            super(itemView);
            sportImage = (ImageView) itemView.findViewById(R.id.imv_sport);
            defaultImage = (ImageView) itemView.findViewById(R.id.imv_sport_default);
            nameText = (TextView) itemView.findViewById(R.id.txv_sport_item_name);
            imageContainer = (RelativeLayout) itemView.findViewById(R.id.container_image);
            // Marks the row root as the parent. The adapters use it for backgrounds and clicks.
            setParent(itemView);
        }
    }
