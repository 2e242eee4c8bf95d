/*
 * Holds the views of one team row, looked up once by id when the holder is created. The athletes
 * adapter then fills the flag, discipline image, name, subtitle and favourite icon on each bind. A
 * field is null when the inflated layout lacks its id.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

/**
 *
 * This is ViewHolder items for athlete team list.
 */
public class WizardTeamHolder extends RecyclerView.ViewHolder {

    /* Views */
    public FlagImageView flagImage;
    public ImageView  disciplineImage;
    public CustomTextView   	 teamNameText;
    public CustomTextView   	 teamSubText;
    public ImageView    		 checkbox;

    /**
     *
     * @param context
     * @param itemView
     */
    public WizardTeamHolder(Context context, View itemView) {
        super(itemView);

        flagImage = (FlagImageView) itemView.findViewById(R.id.wizard_athlete_team_item_flag_image);
        disciplineImage = (ImageView) itemView.findViewById(R.id.wizard_athlete_team_item_discipline_image);
        teamNameText = (CustomTextView) itemView.findViewById(R.id.wizard_athlete_team_item_team_title);
        teamSubText = (CustomTextView) itemView.findViewById(R.id.wizard_athlete_team_item_team_sub_title);
        // Uses the athlete item's favourite icon id, so team and athlete layouts must share that
        // id for this view.
        checkbox = (ImageView) itemView.findViewById(R.id.wizard_athlete_item_favourite_icon);

    }
}
