/*
 * Serializable, mutable group of venues sharing a city, a display name and a unique name; the map
 * controller finds a clicked cluster by matching that unique name.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cluster implements Serializable {

    private static final long serialVersionUID = -8533281978067633464L;

    private Long id;
    private String city;
    private String name;
    private String uniqueName;
    /**
     * Starts as an empty list, so a cluster built by either constructor can be iterated without a
     * null check until setVenueList replaces it.
     */
    private List<Venue> venueList = new ArrayList<>();

    public Cluster() {
    }

    /**
     * The venue list is not a parameter here; it starts empty and is filled through getVenueList
     * or setVenueList.
     */
    public Cluster(Long id, String city, String name, String uniqueName) {
        this.id = id;
        this.city = city;
        this.name = name;
        this.uniqueName = uniqueName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this cluster.
     */
    public List<Venue> getVenueList() {
        return venueList;
    }

    public void setVenueList(List<Venue> venueList) {
        this.venueList = venueList;
    }
}
