/*
 * Mutable holder for a free-entrance sport: codes, name, address, photo URL, an olympic flag, a
 * circuit map URL and an array of event codes. The circuit map URL passes through
 * ConnectionUtil.escapedURL on the way in. The event code array is copied both when set and when
 * read, so callers never share the stored array.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import com.dorbenor.internetcheckapp.spectators.util.ConnectionUtil;

public class FreeEntranceSport {

    private String sportCode;
    private String sportName;
    private String venueCode;
    private String sportAddress;
    private String urlPhoto;
    private boolean olympic;
    private String circuitMapUrl;
    private String[] eventCodes;

    public boolean isOlympic() {
        return olympic;
    }

    public void setOlympic(boolean olympic) {
        this.olympic = olympic;
    }

    public String getSportCode() {
        return sportCode;
    }

    public void setSportCode(String sportCode) {
        this.sportCode = sportCode;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportAddress() {
        return sportAddress;
    }

    public void setSportAddress(String sportAddress) {
        this.sportAddress = sportAddress;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public String getVenueCode() {
        return venueCode;
    }

    public void setVenueCode(String venueCode) {
        this.venueCode = venueCode;
    }

    public String getCircuitMapUrl() {
        return circuitMapUrl;
    }

    public void setCircuitMapUrl(String circuitMapUrl) {

        // The escaped form is what gets stored, so getCircuitMapUrl may return a string that
        // differs from the one passed in.
        this.circuitMapUrl = ConnectionUtil.escapedURL(circuitMapUrl);
    }

    public String[] getEventCodes() {
        // A null array stays null; otherwise a new array of the same length is filled, so changing
        // the returned array leaves this object untouched. Example: a stored {"A","B"} comes back
        // as a distinct two-element array holding the same strings.
        String[] cachedEventCodes = null == eventCodes ? null : new String[eventCodes.length];
        if(null != cachedEventCodes){
            System.arraycopy( eventCodes, 0, cachedEventCodes, 0, eventCodes.length);
        }
        return cachedEventCodes;
    }

    public void setEventCodes(final String[] eventCodes) {
        // Null clears the codes, while an empty array is kept as an empty copy rather than turned
        // into null.
        if(null == eventCodes){
            this.eventCodes = null;
        }else{
            this.eventCodes = new String[eventCodes.length];
            System.arraycopy(eventCodes, 0, this.eventCodes, 0, eventCodes.length);
        }
    }
}
