/*
 * Holds one cluster's name, unique name and fixed position, plus a mutable list of items. getItems
 * hands out the live list, so items added through it change getSize, which is 0 until then.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group of venue items shown as one marker; VenueClusteringAlgorithm fills its items.
 */
public class VenueCluster implements Cluster<VenueClusterItem> {

    private final String name;
    private final String uniqueName;
    private final LatLng position;
    /**
     * Created once here and never replaced; only its contents change, and getItems returns it
     * without a copy.
     */
    private final List<VenueClusterItem> items = new ArrayList<>();

    public VenueCluster(String name, String uniqueName, LatLng position) {
        this.name = name;
        this.uniqueName = uniqueName;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Collection<VenueClusterItem> getItems() {
        return items;
    }

    @Override
    public int getSize() {
        return items.size();
    }
}
