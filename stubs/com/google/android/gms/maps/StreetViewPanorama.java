// Stand-in for the Google Maps Android API (not served by a registry for this support era): only the
// members the app and android-maps-utils 0.4.3 call. No map is drawn: the map keeps its camera, markers and
// shapes, and projects with Web Mercator onto a viewport of the fragment's size.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/** The stand-in has no imagery: each position it is set to is reported (later, as the real one loads) as a panorama without links. */
public final class StreetViewPanorama {
    private OnStreetViewPanoramaChangeListener listener;
    private StreetViewPanoramaLocation location;
    private boolean streetNames = true, panning = true;

    public void setPosition(LatLng position) {
        location = new StreetViewPanoramaLocation(new StreetViewPanoramaLink[0], position, null);
        final StreetViewPanoramaLocation loaded = location;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onStreetViewPanoramaChange(loaded);
            }
        });
    }

    public StreetViewPanoramaLocation getLocation() { return location; }
    public void setStreetNamesEnabled(boolean e) { streetNames = e; }
    public void setPanningGesturesEnabled(boolean e) { panning = e; }
    public boolean isStreetNamesEnabled() { return streetNames; }
    public boolean isPanningGesturesEnabled() { return panning; }
    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener l) { listener = l; }

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }
}
