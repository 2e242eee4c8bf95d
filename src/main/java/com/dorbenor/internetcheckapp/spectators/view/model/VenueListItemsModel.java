/*
 * Holds the venue list screen state: display parameters, the active filter, the clusters both as a
 * list and as a map by string key, the full and filtered venue lists and a scroll offset. Setters
 * store and getters return the same references, so a caller that changes a returned list changes
 * the model. The two venue lists start empty while the other references start null.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State of the venue list: the full list and the filtered copy that is shown when a filter is set.
 */
public class VenueListItemsModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private VenueListItemsParameters venueItemsParameters;
    private VenuesFilteringParameters venuesFilteringParameters;
    private List<Cluster> clusters;
    /**
     * A second view of the clusters keyed by string; nothing here keeps it in step with the
     * clusters list.
     */
    private Map<String, Cluster> clusterHashmap;
    /**
     * Starts as an empty list rather than null, so callers can read its size before any setter
     * runs; a setter may still replace it with null.
     */
    private List<Venue> venueList = new ArrayList<>();
    private List<Venue> filteredVenueList = new ArrayList<>();
    private int listScrollOffSet;

    public VenueListItemsParameters getVenueItemsParameters() {
        return venueItemsParameters;
    }

    public void setVenueItemsParameters(VenueListItemsParameters venueItemsParameters) {
        this.venueItemsParameters = venueItemsParameters;
    }

    public VenuesFilteringParameters getVenuesFilteringParameters() {
        return venuesFilteringParameters;
    }

    public void setVenuesFilteringParameters(VenuesFilteringParameters venuesFilteringParameters) {
        this.venuesFilteringParameters = venuesFilteringParameters;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public Map<String, Cluster> getClusterHashmap() {
        return clusterHashmap;
    }

    public void setClusterHashmap(Map<String, Cluster> clusterHashmap) {
        this.clusterHashmap = clusterHashmap;
    }

    public List<Venue> getVenueList() {
        return venueList;
    }

    public void setVenueList(List<Venue> venueList) {
        this.venueList = venueList;
    }

    public List<Venue> getFilteredVenueList() {
        return filteredVenueList;
    }

    public void setFilteredVenueList(List<Venue> filteredVenueList) {
        this.filteredVenueList = filteredVenueList;
    }

    public int getListScrollOffSet() {
        return listScrollOffSet;
    }

    public void setListScrollOffSet(int listScrollOffSet) {
        this.listScrollOffSet = listScrollOffSet;
    }
}
