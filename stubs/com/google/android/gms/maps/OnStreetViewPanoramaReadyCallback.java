// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
