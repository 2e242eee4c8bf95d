/*
 * Groups the placemarks of one folder element and ignores any other child. It forwards drawing and
 * bounds requests to each placemark in insertion order, passing the document's style maps through
 * unchanged.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Folder extends XMLTag {
    private List<Placemark> placemarks = new ArrayList<>();

    @Override
    public void addChild(XMLTag xmlTag) {
        if (xmlTag instanceof Placemark) {
            placemarks.add((Placemark)xmlTag);
        }
    }

    public void addToGoogeMap(GoogleMap googleMap, Map<String, Style> styles, Map<String, StyleMap> styleMaps) {
        for (Placemark placemark : placemarks) {
            placemark.addToGoogeMap(googleMap, styles, styleMaps);
        }
    }

    /**
     * Sums the points each placemark added to the builder; zero means the builder received
     * nothing.
     */
    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        for (Placemark placemark : placemarks) {
            count += placemark.getBounds(builder);
        }

        return count;
    }
}
