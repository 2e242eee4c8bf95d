/*
 * Draws a KML polygon from its outer boundary ring, using the style's LineStyle for the stroke and
 * its PolyStyle for the fill, and counts the ring's points for map bounds.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;

public class Polygon extends XMLTag implements AddToGoogeMap {
    private OuterBoundaryIs outerBoundary;

    @Override
    public void addChild(XMLTag xmlTag) {
        // Only the outer boundary is kept: other children are dropped, and a later boundary
        // replaces the earlier one.
        if (xmlTag instanceof OuterBoundaryIs) {
            outerBoundary = (OuterBoundaryIs)xmlTag;
        }
    }

    @Override
    public void addToGoogeMap(GoogleMap googleMap, Style style, String snippet) {
        PolygonOptions polygonOptions = new PolygonOptions();

        if (null != style) {
            polygonOptions.strokeColor(style.lineStyle.color.intValue());
            polygonOptions.strokeWidth(style.lineStyle.width);
            polygonOptions.fillColor(style.polyStyle.color.intValue());
        }

        if (null != outerBoundary) {
            polygonOptions.addAll(outerBoundary.linearRing.coordinates);
        }

        // Added even with no style or boundary, in which case the options carry the library
        // defaults.
        googleMap.addPolygon(polygonOptions);
    }

    @Override
    public int getBounds(LatLngBounds.Builder builder) {
        int count = 0;
        if (null != outerBoundary) {
            for (LatLng coordinate : outerBoundary.linearRing.coordinates) {
                builder.include(coordinate);
                ++count;
            }
        }

        return count;
    }
}
