/*
 * Holds the venues and maps screen's state: the clusters loaded, which venue view is showing, and
 * three flags about loading and the map. It only stores values: each setter overwrites its field
 * and each getter returns it, with no checks or copies.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import java.util.List;

/**
 * State of the venues and maps screen: currentVenuesFragmentType 0 = map, 1 = list.
 */
public class VenuesAndMapsModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference, not copied, so later changes the caller makes to the same list show here;
     * null until setClusters runs.
     */
    private List<Cluster> clusters;
    /**
     * As an int field it starts at 0 in a fresh model; setCurrentVenuesFragmentType stores any int
     * with no range check.
     */
    private int currentVenuesFragmentType;
    /**
     * These three flags start false until their setters are called.
     */
    private boolean loadingInProgress;
    private boolean onMapLoadedCallbackValid;
    private boolean googleServiceAvailable;

    public List<Cluster> getClusters() {
        return clusters;
    }

    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public int getCurrentVenuesFragmentType() {
        return currentVenuesFragmentType;
    }

    public void setCurrentVenuesFragmentType(int currentVenuesFragmentType) {
        this.currentVenuesFragmentType = currentVenuesFragmentType;
    }

    public boolean isLoadingInProgress() {
        return loadingInProgress;
    }

    public void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
    }

    public boolean isOnMapLoadedCallbackValid() {
        return onMapLoadedCallbackValid;
    }

    public void setOnMapLoadedCallbackValid(boolean onMapLoadedCallbackValid) {
        this.onMapLoadedCallbackValid = onMapLoadedCallbackValid;
    }

    public boolean isGoogleServiceAvailable() {
        return googleServiceAvailable;
    }

    public void setGoogleServiceAvailable(boolean googleServiceAvailable) {
        this.googleServiceAvailable = googleServiceAvailable;
    }
}
