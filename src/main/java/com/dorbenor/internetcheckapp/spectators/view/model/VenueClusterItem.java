/*
 * Holds one venue's id, names, cluster names, city and position, all fixed at construction, and
 * exposes the position both as a LatLng for the cluster manager and as separate latitude and
 * longitude values.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.VenueItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A venue on the map, as an item of the cluster manager; a cluster click zooms to its items' places.
 */
public class VenueClusterItem implements ClusterItem, VenueItem {

    private final String id;
    private final String venueName;
    private final String clusterName;
    private final String clusterUniqueName;
    private final String clusterCity;
    private final LatLng position;

    public VenueClusterItem(String id, String venueName, String clusterName, String clusterUniqueName,
                            String clusterCity, double latitude, double longitude) {
        this.id = id;
        this.venueName = venueName;
        this.clusterName = clusterName;
        this.clusterUniqueName = clusterUniqueName;
        this.clusterCity = clusterCity;
        // LatLng clamps latitude into -90 to 90 and wraps longitude into -180 to 180, so passing
        // 95 and 190 makes getLatitude return 90 and getLongitude return -170.
        this.position = new LatLng(latitude, longitude);
    }

    public String getId() {
        return id;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getClusterUniqueName() {
        return clusterUniqueName;
    }

    public String getClusterCity() {
        return clusterCity;
    }

    /**
     * Reads from the stored LatLng, not a separate field, so it always agrees with getPosition.
     */
    @Override
    public double getLatitude() {
        return position.latitude;
    }

    @Override
    public double getLongitude() {
        return position.longitude;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
