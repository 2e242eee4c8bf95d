package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * Holder for medal rows. All eight views are looked up once, in the constructor, and kept for
 * reuse.
 */
public class TabletMedalRecentRecyclerAdapter$RecentMedalViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDicipline;
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;

    /**
     * Layout, country and name ids match those in the item row. Any id missing from the inflated
     * layout leaves its field null, which is why the adapter checks each getter before binding. A
     * view of a different type than its cast throws ClassCastException.
     */
    public TabletMedalRecentRecyclerAdapter$RecentMedalViewHolder(View view) {
        super(view);

        layout = (RelativeLayout) view.findViewById(R.id.medalist_layout);
        medalistIcon = (ProfileImageView) view.findViewById(R.id.medalist_icon);
        countryIcon = (FlagImageView) view.findViewById(R.id.country_icon);
        medalistName = (CustomTextView) view.findViewById(R.id.medalist_name);
        medalistDicipline = (CustomTextView) view.findViewById(R.id.medalist_dicipline);
        medalGold = (CustomTextView) view.findViewById(R.id.medal_gold);
        medalSilver = (CustomTextView) view.findViewById(R.id.medal_silver);
        medalBronze = (CustomTextView) view.findViewById(R.id.medal_bronze);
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
        return medalistDicipline;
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
}
