/*
 * Serializable settings for venue maps: cluster locations, a venue priority list, three float zoom
 * thresholds and a map of indoor-map zoom levels keyed by string. The no-argument constructor
 * starts both lists empty, so they are not null unless a setter later stores null. The zoom floats
 * default to 0, and the indoor map stays null until it is set.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VenuesAndMapsProperties implements Serializable {

	private static final long serialVersionUID = 1936285724713887751L;

	private List<ClusterLocation> clusterLocations;

	/**
	 * The list keeps the order it was given in; this class never sorts or deduplicates it.
	 */
	private List<String> venuesPriorities;

	private float zoomLevelToLoadMap;

	private float zoomLevelToOpenCloseCluster;

	private float zoomLevelToLoadMiniMap;

	/**
	 * Maps string keys to Float thresholds. It has no constructor default, so callers see null
	 * until setZoomLevelsToLoadIndoorMap runs.
	 */
	private Map<String, Float> zoomLevelsToLoadIndoorMap;

	public VenuesAndMapsProperties() {
		clusterLocations = new ArrayList<>();
		venuesPriorities = new ArrayList<>();
	}

	public List<ClusterLocation> getClusterLocations() {
		return clusterLocations;
	}

	public void setClusterLocations(List<ClusterLocation> clusterLocations) {
		this.clusterLocations = clusterLocations;
	}

	public float getZoomLevelToLoadMap() {
		return zoomLevelToLoadMap;
	}

	public void setZoomLevelToLoadMap(float zoomLevelToLoadMap) {
		this.zoomLevelToLoadMap = zoomLevelToLoadMap;
	}

	public float getZoomLevelToOpenCloseCluster() {
		return zoomLevelToOpenCloseCluster;
	}

	public void setZoomLevelToOpenCloseCluster(float zoomLevelToOpenCloseCluster) {
		this.zoomLevelToOpenCloseCluster = zoomLevelToOpenCloseCluster;
	}

	public float getZoomLevelToLoadMiniMap() {
		return zoomLevelToLoadMiniMap;
	}

	public void setZoomLevelToLoadMiniMap(float zoomLevelToLoadMiniMap) {
		this.zoomLevelToLoadMiniMap = zoomLevelToLoadMiniMap;
	}

	public Map<String, Float> getZoomLevelsToLoadIndoorMap() {
		return zoomLevelsToLoadIndoorMap;
	}

	public void setZoomLevelsToLoadIndoorMap(Map<String, Float> zoomLevelsToLoadIndoorMap) {
		this.zoomLevelsToLoadIndoorMap = zoomLevelsToLoadIndoorMap;
	}

	public List<String> getVenuesPriorities() {
		return venuesPriorities;
	}

	public void setVenuesPriorities(List<String> venuesPriorities) {
		this.venuesPriorities = venuesPriorities;
	}
}
