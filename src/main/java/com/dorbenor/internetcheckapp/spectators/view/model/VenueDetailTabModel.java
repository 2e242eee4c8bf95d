/*
 * Holds the venue and its guide shown on a venue details tab, plus two flags for a no-internet
 * dialog and a PDF notice dialog, both starting false. The flag getters are named
 * hasDialogNoInternetShow and hasDialogPdfShow and pair with setShowDialogNoInternet and
 * setShowDialogPdfNotify.
 */
package com.dorbenor.internetcheckapp.spectators.view.model;

import com.dorbenor.internetcheckapp.spectators.model.Guide;
import com.dorbenor.internetcheckapp.spectators.model.Venue;

/**
 * State of a venue details tab.
 */
public class VenueDetailTabModel extends AbstractModel {

    private static final long serialVersionUID = 1L;

    private Venue venue;
    private Guide venueGuide;
    private boolean showDialogNoInternet;
    private boolean showDialogPdfNotify;

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Guide getVenueGuide() {
        return venueGuide;
    }

    public void setVenueGuide(Guide venueGuide) {
        this.venueGuide = venueGuide;
    }

    public boolean hasDialogNoInternetShow() {
        return showDialogNoInternet;
    }

    public void setShowDialogNoInternet(boolean showDialogNoInternet) {
        this.showDialogNoInternet = showDialogNoInternet;
    }

    public boolean hasDialogPdfShow() {
        return showDialogPdfNotify;
    }

    public void setShowDialogPdfNotify(boolean showDialogPdfNotify) {
        this.showDialogPdfNotify = showDialogPdfNotify;
    }

    /**
     * @return the code of the venue, or null before the venue is set
     */
    public String getVenueCode() {
        // Reads venue.getId() at each call, so the result follows later setVenue calls instead of
        // keeping a copy.
        return venue == null ? null : venue.getId();
    }
}
