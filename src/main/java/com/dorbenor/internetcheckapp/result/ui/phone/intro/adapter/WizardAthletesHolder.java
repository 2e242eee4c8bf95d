/*
 * Holds the views of one athlete row. They are found once by id when the holder is built, so the
 * athletes adapter can fill them on every bind without searching again. Each field is null when
 * the inflated layout lacks that id, which is why the adapter checks every field before using it.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.intro.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.integration.customview.autofitText.AutofitTextView;
import com.dorbenor.internetcheckapp.result.R;

/**
 *	WizardAthletesHolder
 */
public class WizardAthletesHolder extends RecyclerView.ViewHolder {
	
	/* Views */
	public ProfileImageView 	 profileImage;
	public FlagImageView    	 flagImage;
	public AutofitTextView 		 athleteNameText;
	public CustomTextView   	 disciplineText;
	public CustomTextView   	 nocText;
	public ImageView    		 checkbox;
	
	/**
	 * WizardAthletesHolder Method
	 * @param itemView
	 */
	public WizardAthletesHolder(View itemView) {
		super(itemView);
        profileImage = (ProfileImageView) itemView.findViewById(R.id.wizard_athlete_item_profile_image);
        flagImage = (FlagImageView) itemView.findViewById(R.id.wizard_athlete_item_flag_image);
        athleteNameText = (AutofitTextView) itemView.findViewById(R.id.wizard_athlete_item_name_text);
        disciplineText = (CustomTextView) itemView.findViewById(R.id.wizard_athlete_item_discipline_text);
        nocText = (CustomTextView) itemView.findViewById(R.id.wizard_athlete_item_noc_text);
        // This favourite icon id is the same one WizardTeamHolder looks up, so both row types find
        // their checkbox under one id.
        checkbox = (ImageView) itemView.findViewById(R.id.wizard_athlete_item_favourite_icon);
	}
}
