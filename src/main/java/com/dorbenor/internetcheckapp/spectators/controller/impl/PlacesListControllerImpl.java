/*
 * Shows the list of places in a child view and reacts to item clicks. New content moves the model
 * to the no-info or data state through the shared updateView, and each card's type decides which
 * of its links is opened after checking it is an http or https URL.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import android.webkit.URLUtil;

import com.dorbenor.internetcheckapp.spectators.controller.PlacesListController;
import com.dorbenor.internetcheckapp.spectators.model.Place;
import com.dorbenor.internetcheckapp.spectators.model.PlaceItem;
import com.dorbenor.internetcheckapp.spectators.view.PlacesListView;
import com.dorbenor.internetcheckapp.spectators.view.model.PlacesListModel;
import com.google.android.gms.maps.model.LatLng;

public class PlacesListControllerImpl extends PlacesChildControllerImpl<PlacesListView, PlacesListModel>
        implements PlacesListController {

    public PlacesListControllerImpl() {
        super(new PlacesListModel());
    }

    @Override
    public void setPlacesContentOnDataScreen() {
        Place place = model.getPlace();
        // State 3 is set in this class only together with a place, so the place is present here.
        view.setPlacesList(place.getItems());
        view.scrollViewToTop();
    }

    @Override
    public void notifyContentChanged(final Place place) {
        // A null place, null items or an empty list all lead to the no-info state, and no place is
        // stored in that case.
        if (place == null || place.getItems() == null || place.getItems().isEmpty()) {
            model.setScreenState(1);
        } else {
            model.setScreenState(3);
            model.setPlace(place);
        }
        updateView();
    }

    @Override
    public void onRouteClicked(PlaceItem placeItem) {
        LatLng location = placeItem.getLocation();
        // Without a location, a failure message is shown instead of a route.
        if (location != null) {
            view.traceRoute(location);
        } else {
            view.showTraceRouteFailedMessage();
        }
    }

    @Override
    public void onCardClicked(PlaceItem placeItem) {
        // Cultural and sponsor cards open the external link, noch houses and live sites the
        // internal one, and any other type does nothing.
        if (placeItem.getType().equals("cultural") || placeItem.getType().equals("sponsors")) {
            // URLUtil.isNetworkUrl accepts only http and https URLs, so empty or other links lead
            // to the invalid-URL message.
            if (URLUtil.isNetworkUrl(placeItem.getExternalLink())) {
                view.openWebBrowser(placeItem.getExternalLink(), placeItem.getName());
            } else {
                view.showInvalidUrl(placeItem);
            }
        } else if (placeItem.getType().equals("nochouses") || placeItem.getType().equals("livesites")) {
            if (URLUtil.isNetworkUrl(placeItem.getInternalLink())) {
                view.openWebBrowser(placeItem.getInternalLink(), placeItem.getName());
            } else {
                view.showInvalidUrl(placeItem);
            }
        }
    }

}
