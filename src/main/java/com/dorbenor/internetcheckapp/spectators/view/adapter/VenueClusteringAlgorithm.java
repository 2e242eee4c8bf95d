/*
 * Groups venue items into clusters by a name chosen from the zoom. At close zoom each venue name
 * forms its own group; below the first threshold, items group by their cluster unique name.
 * addItem stores each item with a record of its id and names. getClusters finds every item's
 * record, picks the name for the zoom, and builds one VenueCluster per name, placed at the
 * location cached for that name.
 */
package com.dorbenor.internetcheckapp.spectators.view.adapter;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.model.ClusterLocation;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueCluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VenueClusteringAlgorithm implements Algorithm {
    /**
     * Thresholds run from closest zoom to widest; the array is static, so every instance shares it
     * and the constructor's change reaches all of them.
     */
    private static final float[] zoomLevels = new float[]{11.0F, 8.0F, 4.0F, 0.0F};

    private final List<ClusterItem> items = new ArrayList<ClusterItem>();
    private final List<Object[]> itemRecords = new ArrayList<Object[]>();

    public VenueClusteringAlgorithm() {
        setZoomLevels(VenuesAndMapsPropertiesCache.getInstance().getZoomLevelToOpenCloseCluster(), -1, -1, -1);
    }

    private void setZoomLevels(float zoomSport, float zoomCountry, float zoomGeographic, float zoomWorld) {
        // -1 keeps the current threshold; the constructor replaces only the first one, from the
        // cache.
        zoomLevels[0] = zoomSport == -1 ? zoomLevels[0] : zoomSport;
        zoomLevels[1] = zoomCountry == -1 ? zoomLevels[1] : zoomCountry;
        zoomLevels[2] = zoomGeographic == -1 ? zoomLevels[2] : zoomGeographic;
        zoomLevels[3] = zoomWorld == -1 ? zoomLevels[3] : zoomWorld;
    }

    @Override
    public void addItem(ClusterItem item) {
        items.add(item);
        VenueClusterItem vcItem = (VenueClusterItem) item;
        // Slot 0 is the id; slots 1 to 4 hold the names used at zoom indexes 0 to 3.
        Object[] record = new Object[]{
                vcItem.getId(),
                vcItem.getVenueName(),
                vcItem.getClusterUniqueName(),
                vcItem.getClusterCity(),
                "Rio 2016"
        };

        itemRecords.add(record);
    }

    /**
     * Adds each item together with its record, as addItem does.
     */
    @Override
    public void addItems(Collection newItems) {
        for (Object item : newItems) {
            addItem((ClusterItem) item);
        }
    }

    @Override
    public void clearItems() {
        items.clear();
        itemRecords.clear();
    }

    @Override
    public void removeItem(ClusterItem item) {
        if (items.remove(item)) {
            // The record is removed only when the item was in the list; findRecordById returns the
            // first record with that id.
            itemRecords.remove(findRecordById(((VenueClusterItem) item).getId()));
        }
    }

    @Override
    public Collection getItems() {
        // Returns the live list, so changes made through it bypass itemRecords.
        return items;
    }

    @Override
    public Set<? extends Cluster> getClusters(double zoom) {
        int zoomLevelIndex = getZoomLevelIndex(zoom);
        return buildClusters(zoomLevelIndex);
    }

    private int getZoomLevelIndex(double zoom) {
        int ndx = -1;
        // Takes the first threshold the zoom reaches, then clamps the result to 0 or 1. With
        // thresholds 11, 8, 4, 0: zoom 12 gives 0 (venue name); zoom 9 gives 1; zoom 5 gives 2,
        // clamped to 1; a zoom below every threshold stays -1 and becomes 0.
        for (int i = 0; ndx == -1 && i < zoomLevels.length; i++) {
            ndx = (zoom >= zoomLevels[i]) ? i : -1;
        }
        ndx = Math.max(0, ndx);
        ndx = Math.min(ndx, 1);
        return ndx;
    }

    private String getFieldValue(Object[] record, int zoomLevelIndex) {
        // An item with no record falls into the cluster keyed by the empty string.
        if (record == null) return "";

        return (String) record[zoomLevelIndex + 1];
    }

    private LatLng getLatLngByName(String name) {
        ClusterLocation location = VenuesAndMapsPropertiesCache.getInstance().findClusterLocationByName(name);
        return location == null ? null : new LatLng(location.getLatitude(), location.getLogitude());
    }

    private Set<? extends Cluster> buildClusters(int zoomLevelIndex) {
        Map<String, Cluster> clusters = new HashMap<String, Cluster>();
        for (ClusterItem item : items) {
            Object[] record = findRecordById(((VenueClusterItem) item).getId());
            String clusterName = getFieldValue(record, zoomLevelIndex);

            LatLng latLng = getLatLngByName(clusterName);
            if (clusters.get(clusterName) == null) {
                // The first item seen for a name sets the cluster's unique name and position; the
                // position is null when no location is cached for that name.
                clusters.put(clusterName, new VenueCluster(clusterName, ((VenueClusterItem) item).getClusterUniqueName(), latLng));
            }

            // Adds to the cluster's own item collection, so that collection must accept additions.
            clusters.get(clusterName).getItems().add(item);

        }
        return new HashSet<Cluster>(clusters.values());
    }

    private String getRecordId(Object[] rec) {
        return (String) rec[0];
    }

    private Object[] findRecordById(String id) {
        Object[] result = null;
        // A linear scan that stops at the first match, so buildClusters does one scan per item.
        for (int i = 0; result == null && i < itemRecords.size(); i++) {
            final String recordId = getRecordId(itemRecords.get(i));
            result = recordId.equals(id) ? itemRecords.get(i) : result;
        }
        return result;
    }
}
