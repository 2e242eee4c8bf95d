package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.result.R$id;

/**
 * Holder for individual medal rows: profile image, flag, name, discipline, favourite toggle, three
 * medal counts and split line. Each view is looked up once when the holder is created. Any id the
 * inflated layout lacks leaves its field null, and the adapter null-checks each view before
 * writing to it.
 */
public class TabletMedalAthleteRecyclerAdapter$MedalViewHolder extends RecyclerView$ViewHolder {

    private final RelativeLayout layout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    private final View split;

    public TabletMedalAthleteRecyclerAdapter$MedalViewHolder(View itemView) {
        super(itemView);

        layout = (RelativeLayout) itemView
                .findViewById(R$id.medalist_layout);
        // The adapter gives this view the athlete URL together with the row position.
        medalistIcon = (ProfileImageView) itemView
                .findViewById(R$id.medalist_icon);
        countryIcon = (FlagImageView) itemView
                .findViewById(R$id.country_icon);
        medalistName = (CustomTextView) itemView
                .findViewById(R$id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView
                .findViewById(R$id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R$id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R$id.favorite_athlete);
        // The counts arrive as strings, and "" is shown when a count is empty.
        medalGold = (CustomTextView) itemView.findViewById(R$id.medal_gold);
        medalSilver = (CustomTextView) itemView
                .findViewById(R$id.medal_silver);
        medalBronze = (CustomTextView) itemView
                .findViewById(R$id.medal_bronze);
        // Shown as visible for individual medal rows.
        split = itemView.findViewById(R$id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public ProfileImageView getMedalistIcon() {
        return medalistIcon;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }


    public CustomTextView getMedalistDicipline() {
        return medalistDiscipline;
    }

    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }

    public ImageView getFavorite() {
        return favoriteIcon;
    }

    public CustomTextView getMedalGold() {
        return medalGold;
    }

    public CustomTextView getMedalSilver() {
        return medalSilver;
    }

    public CustomTextView getMedalBronze() {
        return medalBronze;
    }

    public View getSplit() {
        return split;
    }
}
