/*
 * Holds the state of the outdoor sport details screen: the sport id and the loaded sport, the
 * result of a Google API check, the load progress of a KML map view and of a schedule view, and
 * retry flags. Each field has a plain getter and setter and no logic; every boolean starts false
 * and both references start null, so a new model reads as nothing checked, loaded or retrieved.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Sport;

/**
 * State of the outdoor sport details screen.
 */
public class OutdoorSportDetailsModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    /**
     * Stored apart from sportModality, which stays null until the sport object itself is set.
     */
    private String sportModalityId;
    private Sport sportModality;
    private boolean googleAPIAvailable;
    /**
     * Together with googleAPIAvailable it tells a check that has not run (both false) apart from a
     * check that found the API unavailable (true here, false there).
     */
    private boolean googleAPIChecked;
    /**
     * Each view has an initialized flag and a separate success flag, so a view that was set up but
     * failed to load reads true here and false on kmlMapViewSuccessfullyLoaded.
     */
    private boolean kmlMapViewInitialized;
    private boolean kmlMapViewSuccessfullyLoaded;
    private boolean scheduleViewInitialized;
    private boolean scheduleViewSuccessfullyLoaded;
    private boolean retryMessageVisible;
    private boolean retryingViewLoading;
    /**
     * Separate from sportModality being non-null; the two are set by different setters and nothing
     * in this class keeps them in step.
     */
    private boolean sportModalityRetrieved;

    public String getSportModalityId() {
        return sportModalityId;
    }

    public void setSportModalityId(String sportModalityId) {
        this.sportModalityId = sportModalityId;
    }

    public Sport getSportModality() {
        return sportModality;
    }

    public void setSportModality(Sport sportModality) {
        this.sportModality = sportModality;
    }

    public boolean isGoogleAPIAvailable() {
        return googleAPIAvailable;
    }

    public void setGoogleAPIAvailable(boolean googleAPIAvailable) {
        this.googleAPIAvailable = googleAPIAvailable;
    }

    public boolean isGoogleAPIChecked() {
        return googleAPIChecked;
    }

    public void setGoogleAPIChecked(boolean googleAPIChecked) {
        this.googleAPIChecked = googleAPIChecked;
    }

    public boolean isKmlMapViewInitialized() {
        return kmlMapViewInitialized;
    }

    public void setKmlMapViewInitialized(boolean kmlMapViewInitialized) {
        this.kmlMapViewInitialized = kmlMapViewInitialized;
    }

    public boolean isKmlMapViewSuccessfullyLoaded() {
        return kmlMapViewSuccessfullyLoaded;
    }

    public void setKmlMapViewSuccessfullyLoaded(boolean kmlMapViewSuccessfullyLoaded) {
        this.kmlMapViewSuccessfullyLoaded = kmlMapViewSuccessfullyLoaded;
    }

    public boolean isScheduleViewInitialized() {
        return scheduleViewInitialized;
    }

    public void setScheduleViewInitialized(boolean scheduleViewInitialized) {
        this.scheduleViewInitialized = scheduleViewInitialized;
    }

    public boolean isScheduleViewSuccessfullyLoaded() {
        return scheduleViewSuccessfullyLoaded;
    }

    public void setScheduleViewSuccessfullyLoaded(boolean scheduleViewSuccessfullyLoaded) {
        this.scheduleViewSuccessfullyLoaded = scheduleViewSuccessfullyLoaded;
    }

    public boolean isRetryMessageVisible() {
        return retryMessageVisible;
    }

    public void setRetryMessageVisible(boolean retryMessageVisible) {
        this.retryMessageVisible = retryMessageVisible;
    }

    public boolean isRetryingViewLoading() {
        return retryingViewLoading;
    }

    public void setRetryingViewLoading(boolean retryingViewLoading) {
        this.retryingViewLoading = retryingViewLoading;
    }

    public boolean isSportModalityRetrieved() {
        return sportModalityRetrieved;
    }

    public void setSportModalityRetrieved(boolean sportModalityRetrieved) {
        this.sportModalityRetrieved = sportModalityRetrieved;
    }
}
