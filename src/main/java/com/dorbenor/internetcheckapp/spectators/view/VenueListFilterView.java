/*
 * Shows the venue filter's option list, cluster or sport, with the current option marked, and
 * reports a chosen option or a cancel to a VenueListFilterListener; it also updates the
 * visibility, enhancement and text of the sport and cluster filter controls.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import java.util.List;

/**
 * View contract of VenueListFilterFragment, called by its controller.
 */
public interface VenueListFilterView extends AbstractView {

    /**
     * Interface fields are implicitly public static final, so this string resource id is a shared
     * constant for implementers and callers.
     */
    int NO_FILTERING_OPTION_STRING_ID = R.string.venues_filter_no_option;

    void setVenueListFilterListener(VenueListFilterView.VenueListFilterListener listener);

    /**
     * Takes in one call whether this is the first creation, the filter parameters, the clusters to
     * offer and the listener for results.
     */
    void onInitializeView(boolean firstCreation, VenuesFilteringParameters filteringParameters, List<Cluster> optionList, VenueListFilterView.VenueListFilterListener listener);

    void setAllViewBindings();

    void setAllViewCallbacks();

    String getNoFilterOptionString();

    void updateVisibilityState(boolean visible);

    void updateFilteringOptionsVisibilityState(boolean visible);

    void initAdapterForClusterOptions(List<String> clusterOptions, int number);

    void setCurrentOption(String currentOptionText);

    void initAdapterForSportOptions(List<Sport> sportOptions, int number);

    void scrollVenuesListToPosition(int position);

    void notifyCancelFilterOptionClick();

    void notifyFilteringOptionClick(VenueFilteringType filteringOptionType, String filteringOption);

    void updateSportFilteringEnhancementState(boolean enabled);

    void updateClusterFilteringEnhancementState(boolean enabled);

    /**
     * The no-argument form leaves the text to the implementation; the overload below sets the
     * given text, as does the cluster pair.
     */
    void updateSportFilteringText();

    void updateSportFilteringText(String newText);

    void updateClusterFilteringText();

    void updateClusterFilteringText(String newText);

    void onNotifyFilteringOptionClick(VenueFilteringType filteringOptionType, String filteringOption);

    interface VenueListFilterListener {
        void onNotifyCancelOptionClick();

        void onNotifyFilteringOptionClick(VenueFilteringType filteringType, String option);
    }
}
