/*
 * Serializable, mutable record of one map point: a cluster name, a latitude and longitude, and a
 * venue code, all given to the single constructor.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;

public class ClusterLocation implements Serializable{

    private static final long serialVersionUID = -7054903181168614419L;

    private String clusterName;
    /**
     * Held as primitive doubles, so neither coordinate can be null.
     */
    private double latitude;
    private double longitude;
    private String venueCode;


    public ClusterLocation(String clusterName, double latitude, double longitude, String venueCode) {
        this.clusterName = clusterName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.venueCode = venueCode;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Longitude is read and written only through getLogitude and setLogitude.
     */
    public double getLogitude() {
        return longitude;
    }

    public void setLogitude(double longitude) {
        this.longitude = longitude;
    }

    public String getVenueCode() {
        return venueCode;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }
}
