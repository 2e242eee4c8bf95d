/*
 * Wraps a cluster list given at construction so it can travel as one Serializable object; the
 * field is final, but the list itself is neither copied nor made read-only.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;

import java.io.Serializable;
import java.util.List;

/**
 * The clusters that the filtering screen offers.
 */
public class VenuesFilteringData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Cluster> clusters;

    public VenuesFilteringData(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }
}
