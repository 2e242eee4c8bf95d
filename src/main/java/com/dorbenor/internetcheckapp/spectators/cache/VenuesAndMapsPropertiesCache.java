/*
 * A process-wide singleton that holds the VenuesAndMapsProperties parsed from a JSON string and
 * exposes its cluster locations, map zoom levels and venue priorities. init must be called with
 * non-null JSON before any getter, because each getter reads the parsed object directly. A null
 * argument leaves the previous value in place. Cluster lookup by name ignores case and returns the
 * first match.
 */
package com.dorbenor.internetcheckapp.spectators.cache;

import com.dorbenor.internetcheckapp.spectators.model.ClusterLocation;
import com.dorbenor.internetcheckapp.spectators.model.VenuesAndMapsProperties;
import com.dorbenor.internetcheckapp.spectators.parser.VenuesAndMapsPropertiesParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VenuesAndMapsPropertiesCache {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static VenuesAndMapsPropertiesCache instance = new VenuesAndMapsPropertiesCache();
    private VenuesAndMapsProperties venuesAndMapsProperties;

    private VenuesAndMapsPropertiesCache() {
        // Private ctor
    }

    public static VenuesAndMapsPropertiesCache getInstance() {
        return instance;
    }

    /**
     * Each non-null call parses the JSON again and replaces the whole properties object.
     */
    public void init(String venuesAndMapsPropertiesJson) {
        if( venuesAndMapsPropertiesJson != null )
            this.venuesAndMapsProperties = new VenuesAndMapsPropertiesParser().parse(venuesAndMapsPropertiesJson);
    }

    public List<ClusterLocation> getClusterLocations() {
        return venuesAndMapsProperties.getClusterLocations();
    }

    public ClusterLocation findClusterLocationByName(String clusterName) {
        ClusterLocation clusterLocationFound = null;
        Iterator<ClusterLocation> iterator = venuesAndMapsProperties.getClusterLocations().iterator();
        // Stops at the first location whose name matches, ignoring case; if none matches, the
        // result is null.
        while (clusterLocationFound == null && iterator.hasNext()) {

            ClusterLocation clusterLocation = iterator.next();
            if (clusterLocation.getClusterName().equalsIgnoreCase(clusterName)) {
                clusterLocationFound = clusterLocation;
            } else {
                clusterLocationFound = null;
            }
        }
        return clusterLocationFound;
    }

    /**
     * Builds a new list on each call, keeping the names as stored and in the same order as the
     * cluster locations.
     */
    public List<String> getClusterLocationNames() {
        List<String> clustersName = new ArrayList<>();
        for (ClusterLocation clusterLocation : venuesAndMapsProperties.getClusterLocations()) {
            clustersName.add(clusterLocation.getClusterName());
        }
        return clustersName;
    }

    public float getZoomLevelToLoadMap() {
        return venuesAndMapsProperties.getZoomLevelToLoadMap();
    }

    public float getZoomLevelToOpenCloseCluster() {
        return venuesAndMapsProperties.getZoomLevelToOpenCloseCluster();
    }

    public float getZoomLevelToLoadMiniMap() {
        return venuesAndMapsProperties.getZoomLevelToLoadMiniMap();
    }

    /**
     * Indoor zoom levels are kept per cluster and looked up with the exact cluster name as the
     * key.
     */
    public float getZoomLevelsToLoadIndoorMap(String clusterName) {
        return venuesAndMapsProperties.getZoomLevelsToLoadIndoorMap().get(clusterName);
    }

    public List<String> getVenuesPriorities() {
        return venuesAndMapsProperties.getVenuesPriorities();
    }

}
