/*
 * Stores the street view panorama on the DetailsMapFragment when it becomes ready, enables street
 * names and panning gestures, then notifies the controller through onStreetViewReady.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

public class StreetViewReadyCallback implements OnStreetViewPanoramaReadyCallback {
    final DetailsMapFragment fragment;

    public StreetViewReadyCallback(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama)
    {
        // Stored first, so the fragment already holds the panorama by the time onStreetViewReady
        // runs.
        DetailsMapFragment.setStreetViewPanorama(fragment, panorama);
        panorama.setStreetNamesEnabled(true);
        panorama.setPanningGesturesEnabled(true);

        DetailsMapFragment.getDetailsMapController(fragment).onStreetViewReady();
    }
}
