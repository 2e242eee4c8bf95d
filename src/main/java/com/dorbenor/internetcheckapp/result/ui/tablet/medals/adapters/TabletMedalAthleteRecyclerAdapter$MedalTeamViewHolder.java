package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R$id;

/**
 * Holder for team medal rows. It matches the individual medal holder except that a discipline icon
 * replaces the profile image. Views are looked up once per holder, and any id the layout lacks
 * leaves its field null, which the adapter checks before use.
 */
public class TabletMedalAthleteRecyclerAdapter$MedalTeamViewHolder extends RecyclerView$ViewHolder {
    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final ImageView disciplineIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favoriteIcon;
    private final RelativeLayout favoriteLayout;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    private final View split;

    public TabletMedalAthleteRecyclerAdapter$MedalTeamViewHolder(View itemView) {
        super(itemView);

        layout = (RelativeLayout) itemView
                .findViewById(R$id.medalist_layout);
        countryIcon = (FlagImageView) itemView
                .findViewById(R$id.country_icon);
        // The adapter sets this icon's background from the discipline code via SportsUtil, not an
        // image source.
        disciplineIcon = (ImageView) itemView
                .findViewById(R$id.discipline_icon);
        medalistName = (CustomTextView) itemView
                .findViewById(R$id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView
                .findViewById(R$id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView
                .findViewById(R$id.favorite_layout);
        favoriteIcon = (ImageView) itemView
                .findViewById(R$id.favorite_athlete);
        // The three medal counts are text views. The adapter writes the counts as strings and
        // writes "" when a count is empty.
        medalGold = (CustomTextView) itemView.findViewById(R$id.medal_gold);
        medalSilver = (CustomTextView) itemView
                .findViewById(R$id.medal_silver);
        medalBronze = (CustomTextView) itemView
                .findViewById(R$id.medal_bronze);
        // Shown as visible for team medal rows.
        split = itemView.findViewById(R$id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public ImageView getDisciplineIcon() {
        return disciplineIcon;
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
