/*
 * Mediates between the venues list view and its model. On initialization it stores the clusters
 * and hands them, with the filter and item parameters, to the view's fragments. Filter option
 * clicks may come from the filter fragment or from list items. Both routes write the chosen option
 * into the model's one filter parameter object before the view is told, so the model already holds
 * the new option when the view reacts. Orientation decides whether the filter fragment is visible,
 * both at initialization and on every configuration change.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.controller.VenuesListController;
import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.view.VenuesListView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueListItemsParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesFilteringParameters;
import com.dorbenor.internetcheckapp.spectators.view.model.VenuesListModel;

import java.util.List;

public class VenuesListControllerImpl extends AbstractControllerImpl<VenuesListView,
    VenuesListModel> implements VenuesListController {

    /**
     * Each controller instance builds its own fresh model, so no list state is shared between
     * instances.
     */
    public VenuesListControllerImpl() {
        super(new VenuesListModel());
    }

    /**
     * No work is done here; all setup happens in onInitializeView.
     */
    @Override
    public void onViewPrepared(boolean viewFirstTimeCreated) {
    }

    @Override
    public void onInitializeView(boolean firstCreation, List<Cluster> clusterList, boolean isPortrait) {
        // On first creation both parameter objects are replaced before the view reads them.
        // Otherwise whatever the model already holds goes to initFragments unchanged.
        if (firstCreation) {
            // Example: a fresh screen starts with SPORT_MODALITY as the filtering type and the two
            // remaining values null.
            model.setVenueFilterParameters(new VenuesFilteringParameters(true, VenueFilteringType.SPORT_MODALITY, null, null));
            model.setVenueItemsParameters(new VenueListItemsParameters(true, false));
        }

        // Stored on every call, not only the first, so a re-initialization replaces the clusters
        // with the list just passed in.
        model.setClusters(clusterList);

        // The view gets clusterList itself, the same list just placed in the model.
        view.initFragments(firstCreation, model.getVenueFilterParameters(), model.getVenueItemsParameters(), clusterList);

        // The filter fragment is shown only when not in portrait, because the flag is passed
        // inverted.
        updateFilterFragmentVisibility(isPortrait);
    }

    @Override
    public void onConfigurationChanged(boolean isPortrait) {
        // Re-evaluated on each rotation: turning to landscape (isPortrait false) shows the filter
        // fragment, and turning back to portrait hides it.
        updateFilterFragmentVisibility(isPortrait);
    }

    @Override
    public void onShowView() {
        // The model records the visibility before the view acts, so the stored state already
        // matches the view once show or hide returns.
        model.setViewVisibilityState(true);
        view.show();
    }

    @Override
    public void onHideView() {
        model.setViewVisibilityState(false);
        view.hide();
    }

    @Override
    public void onNotifyFilteringOptionClick(VenueFilteringType type, String value) {
        // The model is updated before the view is notified, so any read of the filter parameters
        // while the view handles the click sees the new option.
        applyFilterOption(type, value);
        view.notifyFilteringOptionClick(type, value);
    }

    @Override
    public void onNotifyItemFilteringOptionClick(VenueFilteringType type, String value) {
        applyFilterOption(type, value);
        view.notifyItemFilteringOptionClick(type, value);
    }

    /**
     * Routes the value by type: CLUSTER sets the cluster option, and every other type, including
     * SPORT_MODALITY, sets the sport option. It writes into the parameters object already in the
     * model, so onInitializeView must have run first on a fresh model.
     */
    private void applyFilterOption(VenueFilteringType type, String value) {
        if (type == VenueFilteringType.CLUSTER) {
            model.getVenueFilterParameters().setClusterFilterOption(value);
        } else {
            model.getVenueFilterParameters().setSportFilterOption(value);
        }
    }

    private void updateFilterFragmentVisibility(boolean isPortrait) {
        view.updateFilterFragmentVisibilityState((!isPortrait));
    }
}
