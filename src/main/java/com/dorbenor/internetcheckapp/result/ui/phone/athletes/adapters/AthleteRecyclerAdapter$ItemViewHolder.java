package com.dorbenor.internetcheckapp.result.ui.phone.athletes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.integration.customview.ProfileImageView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * Holds the views of one athlete row. They are looked up once, when the holder is created, so
 * binding does not search the view tree again. Both the phone and the tablet layouts are read
 * through these ids. findViewById returns null for an id missing from the inflated layout, so any
 * field can be null.
 */
public class AthleteRecyclerAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout layout;
    private final RelativeLayout favoriteLayout;
    private final ProfileImageView medalistIcon;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistDiscipline;
    private final ImageView favorite;
    private final View split;

    public RelativeLayout getLayout() {
        return layout;
    }

    public ProfileImageView getMedalistIcon() {
        return medalistIcon;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    public CustomTextView getCountryName() {
        return countryName;
    }
    
    public CustomTextView getMedalistName() {
        return medalistName;
    }
    
    public CustomTextView getMedalistDiscipline() {
        return medalistDiscipline;
    }

    public ImageView getFavorite() {
        return favorite;
    }
    
    public RelativeLayout getFavoriteLayout() {
        return favoriteLayout;
    }
    
    public View getSplit() {
    	return split;
    }

    /**
     * Each cast throws ClassCastException if the view with that id has a different type.
     */
    public AthleteRecyclerAdapter$ItemViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(R.id.medalist_layout);
        medalistIcon = (ProfileImageView) itemView.findViewById(R.id.medalist_icon);
        countryIcon = (FlagImageView) itemView.findViewById(R.id.country_icon);
        countryName = (CustomTextView) itemView.findViewById(R.id.medalist_country);
        medalistName = (CustomTextView) itemView.findViewById(R.id.medalist_name);
        medalistDiscipline = (CustomTextView) itemView.findViewById(R.id.medalist_dicipline);
        favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.favorite_layout);
        favorite = (ImageView) itemView.findViewById(R.id.favorite_athlete);
        split = itemView.findViewById(R.id.list_split);
    }
}
