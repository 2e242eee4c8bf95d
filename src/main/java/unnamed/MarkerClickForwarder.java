/*
 * Forwards marker taps on the details map to the DetailsMapFragment's controller.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerClickForwarder implements GoogleMap.OnMarkerClickListener {
    final DetailsMapFragment fragment;

    public MarkerClickForwarder(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        DetailsMapFragment.getDetailsMapController(fragment).onMarkerClick(marker);

        // Returning true marks the event as consumed, so Google Maps skips its default of centring
        // the camera on the marker and opening its info window.
        return true;
    }
}
