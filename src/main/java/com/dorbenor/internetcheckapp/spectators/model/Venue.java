/*
 * Models one venue as a serializable map item with an id, display and cluster names, coordinates,
 * sports, an image address and optional details. It implements VenueItem, so map code can read the
 * id and position through that interface. Identity rests on the id alone: two venues with the same
 * id compare equal whatever their other fields hold. The image address is escaped once, when it is
 * set, so the getter returns the stored escaped form.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class Venue implements VenueItem, Serializable {

    private static final long serialVersionUID = -1527327581702825806L;

    private String id;
    private String name;
    private String clusterName;
    private String clusterUniqueName;
    private double latitude;
    private double longitude;
    private List<Sport> sports;
    private String imageURL;
    private VenueDetails details;

    public Venue() {

    }

    /**
     * Routes every argument through its setter, so imageURL is escaped here too. Details are not a
     * constructor argument and stay null until setDetails is called.
     */
    public Venue(String id, String name, String clusterName, String clusterUniqueName,
                 double latitude, double longitude, String imageURL, List<Sport> sports) {
        this();
        setId(id);
        setName(name);
        setClusterName(clusterName);
        setClusterUniqueName(clusterUniqueName);
        setLatitude(latitude);
        setLongitude(longitude);
        setImageURL(imageURL);
        setSports(sports);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Venue venue = (Venue) o;

        // Only id takes part in equality, and two venues whose ids are both null count as equal.
        return id != null ? id.equals(venue.id) : venue.id == null;

    }

    @Override
    public int hashCode() {
        // Null ids hash to one fixed value, which stays consistent with equals treating null ids
        // as equal.
        return id != null ? id.hashCode() : "".hashCode();
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getClusterUniqueName() {
        return clusterUniqueName;
    }

    public void setClusterUniqueName(String clusterUniqueName) {
        this.clusterUniqueName = clusterUniqueName;
    }

    public VenueDetails getDetails() {
        return details;
    }

    public void setDetails(VenueDetails details) {
        this.details = details;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        // Stores the result of ConnectionUtil.escapedURL rather than the raw input, so getImageURL
        // returns the escaped value.
        this.imageURL = ConnectionUtil.escapedURL(imageURL);
    }

    public List<Sport> getSports() {
        return sports;
    }

    public void setSports(List<Sport> sports) {
        this.sports = sports;
    }

    /**
     * Builds a new LatLng from the current coordinates on every call, so changes made through the
     * setters appear in the next result.
     */
    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }
}
