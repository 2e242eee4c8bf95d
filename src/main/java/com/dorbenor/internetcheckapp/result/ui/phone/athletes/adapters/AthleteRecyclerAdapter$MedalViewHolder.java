package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * Athlete row that also shows gold, silver and bronze counts, built from the medal layout. Each
 * count view is null when the layout lacks its id, and the adapter checks for that before use.
 */
public class AthleteRecyclerAdapter$MedalViewHolder extends AthleteRecyclerAdapter$ItemViewHolder {
    private final CustomTextView medalGold;
    private final CustomTextView medalSilver;
    private final CustomTextView medalBronze;
    
    public CustomTextView getMedalGold() {
    	return medalGold;
    }

    public CustomTextView getMedalSilver() {
    	return medalSilver;
    }

    public CustomTextView getMedalBronze() {
    	return medalBronze;
    }

    public AthleteRecyclerAdapter$MedalViewHolder(View itemView) {
        super(itemView);
    	medalGold = (CustomTextView) itemView.findViewById(R.id.medal_gold);
    	medalSilver = (CustomTextView) itemView.findViewById(R.id.medal_silver);
    	medalBronze = (CustomTextView) itemView.findViewById(R.id.medal_bronze);
    }
}
