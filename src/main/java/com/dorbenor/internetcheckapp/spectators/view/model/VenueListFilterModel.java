/*
 * Holds the state of the venue filter list: the current filtering parameters, the clusters, a list
 * of cluster option strings and the sports. Each field starts null and is stored and returned as
 * the same reference, with no copy.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Sport;
import java.util.List;

/**
 * State of the venue filter list.
 */
public class VenueListFilterModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private VenuesFilteringParameters filteringParameters;
    private List<Cluster> clusters;
    /**
     * Kept as strings apart from the clusters list; nothing here keeps the two the same length or
     * order.
     */
    private List<String> clusterOptionList;
    private List<Sport> sports;

    public VenuesFilteringParameters getFilteringParameters() {
        return filteringParameters;
    }

    public void setFilteringParameters(VenuesFilteringParameters filteringParameters) {
        this.filteringParameters = filteringParameters;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public List<String> getClusterOptionList() {
        return clusterOptionList;
    }

    public void setClusterOptionList(List<String> clusterOptionList) {
        this.clusterOptionList = clusterOptionList;
    }

    public List<Sport> getSports() {
        return sports;
    }

    public void setSports(List<Sport> sports) {
        this.sports = sports;
    }
}
