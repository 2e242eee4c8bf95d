/*
 * Holds a filter fragment and a list items fragment for venues: initializes both, shows or hides
 * the screen and the filter, and passes filtering choices on through two notify methods with type
 * and value.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import java.util.List;

/**
 * View contract of VenuesListFragment, called by its controller.
 */
public interface VenuesListView extends AbstractView {

    void onInitializeView(boolean firstCreation, List<Cluster> clusters);

    /**
     * Filter parameters and list parameters come separately, plus the clusters to offer.
     */
    void initFragments(boolean firstCreation, VenuesFilteringParameters filteringManagerParameters, VenueListItemsParameters venueListParams, List<Cluster> clusters);

    void onShowView();

    void onHideView();

    void show();

    void hide();

    void updateFilterFragmentVisibilityState(boolean visible);

    void notifyFilteringOptionClick(VenueFilteringType filterType, String filteringValue);

    void notifyItemFilteringOptionClick(VenueFilteringType filterType, String filteringValue);
}
