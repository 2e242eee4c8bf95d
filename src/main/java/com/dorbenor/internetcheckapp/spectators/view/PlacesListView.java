/*
 * Adds a list of place items to the place child page, with route tracing to a coordinate, opening
 * a URL, and failure messages for both.
 */
package com.dorbenor.internetcheckapp.spectators.view;

import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.google.android.gms.maps.model.LatLng;
import java.util.List;

/**
 * View contract of PlacesListFragment, called by its controller.
 */
public interface PlacesListView extends PlacesChildView {

    void setPlacesList(List<PlaceItem> placeItems);

    void traceRoute(LatLng latLng);

    void showTraceRouteFailedMessage();

    void openWebBrowser(String url, String title);

    void showInvalidUrl(PlaceItem placeItem);
}
