/*
 * Minimal view of a map item: a string id plus latitude and longitude.
 */
package com.dorbenor.internetcheckapp.spectators.model;

public interface VenueItem {

    String getId();

    double getLatitude();

    double getLongitude();
}
