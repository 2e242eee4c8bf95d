package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R$id;

/**
 * Holder for plain item rows, meaning data without medals: flag, country name, medalist name,
 * event text, favourite toggle and split line. Each view is looked up once here. An id missing
 * from the inflated layout leaves its field null, and the adapter checks each one before use.
 */
public class TabletMedalAthleteRecyclerAdapter$ItemViewHolder extends RecyclerView$ViewHolder {
    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistEvent;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final View split;

    public TabletMedalAthleteRecyclerAdapter$ItemViewHolder(View itemView) {
        super(itemView);

        layout = (RelativeLayout) itemView
                .findViewById(R$id.medalist_layout);
        countryIcon = (FlagImageView) itemView
                .findViewById(R$id.country_icon);
        countryName = (CustomTextView) itemView
                .findViewById(R$id.country_name);
        medalistName = (CustomTextView) itemView
                .findViewById(R$id.medalist_name);
        medalistEvent = (CustomTextView) itemView
                .findViewById(R$id.medalist_event);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R$id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R$id.favorite_athlete);
        // The adapter hides this split for item rows.
        split = itemView.findViewById(R$id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getCountry_name() {
        return countryName;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }


    public CustomTextView getMedalistEvent() {
        return medalistEvent;
    }


    public ImageView getFavorite() {
        return favoriteIcon;
    }

    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }

    public View getSplit() {
        return split;
    }
}
