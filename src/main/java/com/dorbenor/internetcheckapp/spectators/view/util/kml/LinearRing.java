/*
 * Holds the point list of a ring, which Polygon reads through OuterBoundaryIs for its outline and
 * bounds. A new coordinates value replaces the old list.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.KmlElement;

public class LinearRing extends KmlElement {
    public List<LatLng> coordinates;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("coordinates".equals(attributeName)) {
            coordinates = KMLCoordinatesUtil.parse(attributeValue);
        }
    }
}
