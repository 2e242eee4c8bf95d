/*
 * Holds what a venue list view is built from: the cluster list, filtering parameters, item
 * parameters and a visibility flag. Every field starts as null or false and keeps whatever the
 * setters last stored.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;

import java.util.List;

public class VenuesListModel extends AbstractModel {

    private static final long serialVersionUID = 7046010768879262430L;

    private boolean viewVisibilityState;
    private List<Cluster> clusters;
    /**
     * Stays null until setVenueFilterParameters is called.
     */
    private VenuesFilteringParameters venueFilterParameters;
    private VenueListItemsParameters venueItemsParameters;

    public VenuesListModel() {
        // Empty Constructor
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getClusters.
     */
    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public void setVenueFilterParameters(VenuesFilteringParameters venueFilterParameters) {
        this.venueFilterParameters = venueFilterParameters;
    }

    public VenuesFilteringParameters getVenueFilterParameters() {
        return venueFilterParameters;
    }

    public void setVenueItemsParameters(VenueListItemsParameters venueItemsParameters) {
        this.venueItemsParameters = venueItemsParameters;
    }

    public VenueListItemsParameters getVenueItemsParameters() {
        return venueItemsParameters;
    }

    public void setViewVisibilityState(boolean viewVisibilityState) {
        this.viewVisibilityState = viewVisibilityState;
    }
}
