/*
 * Keeps the data a venues map works with: a cluster list, three string-keyed maps for looking up
 * clusters and venues, and the selected venue. The constructor gives every collection an empty
 * instance. The maps have getters but no setters, so callers fill them in place.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenuesMapModel extends AbstractModel {

    private static final long serialVersionUID = -7154400319264191339L;

    private Venue selectedVenue;
    private List<Cluster> clusterList;
    private Map<String, Cluster> clustersHashmap;
    private Map<String, Venue> venueNamesHashMap;
    private Map<String, Venue> venueIdsHashMap;

    public VenuesMapModel() {
        clusterList = new ArrayList<Cluster>();
        clustersHashmap = new HashMap<String, Cluster>();
        venueNamesHashMap = new HashMap<String, Venue>();
        venueIdsHashMap = new HashMap<String, Venue>();
    }

    public List<Cluster> getClusterList() {
        return clusterList;
    }

    /**
     * Stores the reference as given and accepts null, which hasClustersAndVenues then reports as
     * no data.
     */
    public void setClusterList(List<Cluster> clusterList) {
        this.clusterList = clusterList;
    }

    public Map<String, Cluster> getClustersHashmap() {
        return clustersHashmap;
    }

    public Map<String, Venue> getVenueIdsHashMap() {
        return venueIdsHashMap;
    }

    public Map<String, Venue> getVenueNamesHashMap() {
        return venueNamesHashMap;
    }

    public Venue getSelectedVenue() {
        return selectedVenue;
    }

    public void setSelectedVenue(Venue selectedVenue) {
        this.selectedVenue = selectedVenue;
    }

    /**
     * Checks only clusterList and ignores the maps. For example, an empty list gives false even
     * when venueIdsHashMap has entries.
     */
    public boolean hasClustersAndVenues() {
        return clusterList != null && !clusterList.isEmpty();
    }
}
