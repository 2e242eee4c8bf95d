/*
 * Holds the views of one venue filter row. Each view is looked up once by id in the constructor,
 * and binding code reaches them through getters. The venue_filtering_item container becomes the
 * holder's parent view. The row also exposes a favourite icon, the option label, an animated
 * custom checkbox, a sport icon with its default image and container, and a divider line for
 * favourites.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.component.CustomCheckboxView;

public class VenueListFilterViewHolder extends GenericSpectatorsViewHolder {

    private final View lineDivisorFavorites;

    public VenueListFilterViewHolder(View view) {
        super(view);
        // itemContainer must be assigned before setParent, or the parent would be stored as null.
        // The fields declared below the constructor are ordinary instance fields, so where they
        // are declared doesn't affect this.
        itemContainer = view.findViewById(R.id.venue_filtering_item);
        setParent(itemContainer);
        favoriteIcon = (ImageView) view.findViewById(R.id.favorite_icon);
        filteringOption = (TextView) view.findViewById(R.id.filtering_option);
        checkIcon = (CustomCheckboxView) view.findViewById(R.id.filter_check_icon);
        sportIcon = (ImageView) view.findViewById(R.id.filter_sport_icon);
        sportIconDefault = (ImageView) view.findViewById(R.id.filter_sport_icon_default);
        containerImageSport = (RelativeLayout) view.findViewById(R.id.container_image);
        lineDivisorFavorites = view.findViewById(R.id.line_divisor_favorites);
    }

    private View itemContainer;
    private TextView filteringOption;
    private ImageView favoriteIcon, sportIcon,sportIconDefault;
    private CustomCheckboxView checkIcon;
    private RelativeLayout containerImageSport;

    public View getItemContainer() {
        return itemContainer;
    }

    public TextView getFilteringOption() {
        return filteringOption;
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public CustomCheckboxView getCheckIcon() {
        return checkIcon;
    }

    public ImageView getSportIcon() {
        return sportIcon;
    }

    public ImageView getSportIconDefault() {
        return sportIconDefault;
    }

    public RelativeLayout getContainerImageSport() {
        return containerImageSport;
    }

    public View getLineDivisorFavorites() {
        return lineDivisorFavorites;
    }
}
