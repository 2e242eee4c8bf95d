/*
 * Carries the map settings: a default center, which buttons to show, when to show progress, a
 * try-again message id, a zoom, a timeout and whether to show a background image. Fields that have
 * setters start at Java defaults, so the center is latitude 0, longitude 0 until set and every
 * button and progress flag is off. Zoom, timeout and background have getters only.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import java.io.Serializable;

/**
 * Settings that a screen hands to DetailsMapFragment (in its arguments, key DETAILS_MAP_PARAMETERS_ID).
 */
public class DetailsMapParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private double defaultLatitude;
    private double defaultLongitude;
    private boolean showLocationButton;
    private boolean showRouteButton;
    private boolean showProgressWhenInitializing;
    private boolean showProgressWhenRetrying;
    /**
     * Starts at -1, the value the getter names for the default message, so only a caller that sets
     * a real resource id replaces that message.
     */
    private int customTryAgainMessageId = -1;
    /**
     * This field and the next two have no setter, so every instance keeps 15, 30000 and true for
     * zoom, timeout and background.
     */
    private float defaultZoomConfiguration = 15f;
    private long timeoutDuration = 30000L;
    private boolean showDefaultBackgroundImageWhenInitializing = true;

    public double getDefaultLatitude() {
        return defaultLatitude;
    }

    public void setDefaultLatitude(double defaultLatitude) {
        this.defaultLatitude = defaultLatitude;
    }

    public double getDefaultLongitude() {
        return defaultLongitude;
    }

    public void setDefaultLongitude(double defaultLongitude) {
        this.defaultLongitude = defaultLongitude;
    }

    public boolean isShowLocationButton() {
        return showLocationButton;
    }

    public void setShowLocationButton(boolean showLocationButton) {
        this.showLocationButton = showLocationButton;
    }

    public boolean isShowRouteButton() {
        return showRouteButton;
    }

    public void setShowRouteButton(boolean showRouteButton) {
        this.showRouteButton = showRouteButton;
    }

    public boolean isShowProgressWhenInitializing() {
        return showProgressWhenInitializing;
    }

    public void setShowProgressWhenInitializing(boolean showProgressWhenInitializing) {
        this.showProgressWhenInitializing = showProgressWhenInitializing;
    }

    public boolean isShowProgressWhenRetrying() {
        return showProgressWhenRetrying;
    }

    public void setShowProgressWhenRetrying(boolean showProgressWhenRetrying) {
        this.showProgressWhenRetrying = showProgressWhenRetrying;
    }

    /**
     * @return a string resource id, or -1 for the default message
     */
    public int getCustomTryAgainMessageId() {
        return customTryAgainMessageId;
    }

    public void setCustomTryAgainMessageId(int customTryAgainMessageId) {
        this.customTryAgainMessageId = customTryAgainMessageId;
    }

    public float getDefaultZoomConfiguration() {
        return defaultZoomConfiguration;
    }

    public long getTimeoutDuration() {
        return timeoutDuration;
    }

    public boolean isShowDefaultBackgroundImageWhenInitializing() {
        return showDefaultBackgroundImageWhenInitializing;
    }
}
