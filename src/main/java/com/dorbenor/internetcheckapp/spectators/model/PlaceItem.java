/*
 * Serializable, mutable point of interest with an address, an opening schedule, nullable
 * coordinates, a type and two links. The address and opening schedule setters turn null into an
 * empty string, and getType returns an empty string for null. Both link setters store the result
 * of ConnectionUtil.escapedURL. getLocation builds a LatLng only when both coordinates are present
 * and non-zero.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class PlaceItem implements Serializable {

    private static final long serialVersionUID = -6447624786228568239L;

    private String id;
    private String address;
    private String name;
    private String openingSchedule;
    private Double latitude;
    private Double longitude;
    private String type;
    private String externalLink;
    private String internalLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Null becomes "", so getAddress returns null only before this setter is first called.
        this.address = address != null ? address : "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpeningSchedule() {
        return openingSchedule;
    }

    public void setOpeningSchedule(String openingSchedule) {
        this.openingSchedule = openingSchedule != null ? openingSchedule : "";
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        // The null check is in the getter, so the field itself can still hold null.
        return type != null ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public LatLng getLocation() {
        LatLng location = null;
        // A zero in either coordinate gives null, so a point such as latitude 0, longitude 10 has
        // no location.
        if (latitude != null && latitude != 0 && longitude != null && longitude != 0) {
            location = new LatLng(latitude, longitude);
        }
        return location;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = ConnectionUtil.escapedURL(externalLink);
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getInternalLink() {

        return this.internalLink;
    }

    public void setInternalLink(final String internalLink) {

        this.internalLink = ConnectionUtil.escapedURL(internalLink);
    }
}
