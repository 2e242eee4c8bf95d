package com.dorbenor.internetcheckapp.result.ui.tablet.medals.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.customview.FlagImageView;
import com.dorbenor.internetcheckapp.result.R;

/**
 * Holder for plain item rows. Views are looked up once, at construction.
 */
public class TabletMedalRecentRecyclerAdapter$RecentItemViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout layout;
    private final FlagImageView countryIcon;
    private final CustomTextView countryName;
    private final CustomTextView medalistName;
    private final CustomTextView medalistEvent;
    private final View split;

    /**
     * findViewById returns null when the layout lacks an id, so any getter may return null. A view
     * whose type does not match its cast throws here.
     */
    public TabletMedalRecentRecyclerAdapter$RecentItemViewHolder(View view) {
        super(view);
        layout = (RelativeLayout) view.findViewById(R.id.medalist_layout);
        countryIcon = (FlagImageView) view.findViewById(R.id.country_icon);
        countryName = (CustomTextView) view.findViewById(R.id.country_name);
        medalistName = (CustomTextView) view.findViewById(R.id.medalist_name);
        medalistEvent = (CustomTextView) view.findViewById(R.id.medalist_event);
        split = (View) view.findViewById(R.id.list_split);
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public FlagImageView getCountryIcon() {
        return countryIcon;
    }

    /**
     * Returns the country_name view.
     */
    public CustomTextView getCountry_name() {
        return countryName;
    }

    public CustomTextView getMedalistName() {
        return medalistName;
    }

    public CustomTextView getMedalistEvent() {
        return medalistEvent;
    }

    public View getSplit() {
        return split;
    }
}
