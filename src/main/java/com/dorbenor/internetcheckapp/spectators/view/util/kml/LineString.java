/*
 * Draws a KML line as a map polyline, taking colour and width from the resolved style's LineStyle,
 * and reports its parsed points for map bounds.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import unnamed.KmlElement;

public class LineString extends KmlElement implements AddToGoogeMap {

    public List<LatLng> coordinates;

    @Override
    public void setAttributeValue(String attributeName, String attributeValue) {
        if ("coordinates".equals(attributeName)) {
            // Replaces any earlier list. Tokens that fail to parse are dropped, so the list may
            // hold fewer points than were given.
            coordinates = KMLCoordinatesUtil.parse(attributeValue);
        }
    }

    @Override
    public void addToGoogeMap(GoogleMap googleMap, Style style, String snippet) {
        PolylineOptions polylineOptions = new PolylineOptions();

        if (null != style) {
            // intValue keeps the low 32 bits. For example, KML ff0000ff is reordered to ffff0000
            // and becomes the ARGB int for opaque red.
            polylineOptions.color(style.lineStyle.color.intValue());
            polylineOptions.width(style.lineStyle.width);
        }

        if (null != coordinates) {
            polylineOptions.addAll(coordinates);
        }

        // The polyline is added even when there is no style or no coordinates.
        googleMap.addPolyline(polylineOptions);
    }

    @Override
    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        if (null != coordinates) {
            for (LatLng coordinate : coordinates) {
                builder.include(coordinate);
                ++count;
            }
        }

        return count;
    }
}
