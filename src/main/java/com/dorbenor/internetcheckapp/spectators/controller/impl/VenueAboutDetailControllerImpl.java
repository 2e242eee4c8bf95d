/*
 * Fills a venue's about tab with a description, an address and a small map. onContentDefined
 * stores the venue in the model and chooses which map container to show, based on whether Google
 * services are available. The map callbacks onMapReady and onMapLoaded, and onMapClicked, then
 * read the stored venue to place the camera and the marker. They therefore rely on
 * onContentDefined having stored a non-null venue first.
 */
package com.dorbenor.internetcheckapp.spectators.controller.impl;

import com.dorbenor.internetcheckapp.spectators.cache.VenuesAndMapsPropertiesCache;
import com.dorbenor.internetcheckapp.spectators.controller.VenueAboutDetailController;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.model.VenueDetails;
import com.dorbenor.internetcheckapp.spectators.view.VenueAboutDetailView;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueDetailTabModel;
import com.dorbenor.internetcheckapp.spectators.view.util.SpectatorsPreferences;

public class VenueAboutDetailControllerImpl extends AbstractControllerImpl<VenueAboutDetailView, VenueDetailTabModel> implements VenueAboutDetailController {

	private SpectatorsPreferences preferences;

	public VenueAboutDetailControllerImpl(SpectatorsPreferences preferences) {
		super(new VenueDetailTabModel());
		this.preferences = preferences;
	}

	@Override
	public void onViewPrepared(boolean isFirstPrepare) { }

	@Override
	public void onContentDefined(Venue venue) {
		if (venue == null) {
			view.showFailedToLoadVenueMessage();
		} else {
			model.setVenue(venue);

			VenueDetails venueContent;

			view.bindViews();
			venueContent = venue.getDetails();

			// Without details nothing else is bound: the map containers, description and address
			// are left untouched, and the illustrated-map failure is shown.
			if (venueContent == null) {
				view.onIllustratedMapFail();
			} else {
				if (!preferences.isGoogleServiceAvailable()) {
					hideMapViews();
				} else {
					showMapOnly();
					view.initGoogleApiClient();
					view.initMap();
				}

				view.initDescriptionAndAddress(venueContent.getAbout(), venueContent.getAddress());
			}
		}
	}

	private void hideMapViews() {
		view.hideIllustratedMapContainer();
		view.hideMapContainer();
	}

	private void showMapOnly() {
		view.hideIllustratedMapContainer();
		view.showMapContainer();
	}

	@Override
	public void onMapClicked() {
		view.openFullScreenMap(model.getVenue());
	}

	@Override
	public void onMapReady() {
		view.configureGoogleMap();

		// The zoom level comes from the shared properties cache singleton, not from the venue.
		float zoomLevelToLoadMiniMap = VenuesAndMapsPropertiesCache.getInstance().getZoomLevelToLoadMiniMap();
		view.initCameraPosition(model.getVenue().getLocation(), zoomLevelToLoadMiniMap);
	}

	@Override
	public void onMapLoaded() {
		view.configureMarkerGoogleMap(model.getVenue().getLocation());
	}

}
