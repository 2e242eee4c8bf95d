/*
 * Contract shared by drawable geometries: draw onto a map with a style and snippet, and add their
 * points to bounds.
 */
package com.dorbenor.internetcheckapp.spectators.view.util.kml;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

public interface AddToGoogeMap {
    void addToGoogeMap(GoogleMap googleMap, Style style, String snippet);
    int getBounds(LatLngBounds.Builder builder);
}
