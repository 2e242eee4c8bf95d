// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean indoorLevelPicker = true, mapToolbar = true, gestures = true, myLocationButton = true, zoomControls;

    public void setIndoorLevelPickerEnabled(boolean e) { indoorLevelPicker = e; }
    public void setMapToolbarEnabled(boolean e) { mapToolbar = e; }
    public void setAllGesturesEnabled(boolean e) { gestures = e; }
    public void setMyLocationButtonEnabled(boolean e) { myLocationButton = e; }
    public void setZoomControlsEnabled(boolean e) { zoomControls = e; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    public boolean isScrollGesturesEnabled() { return gestures; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
}
