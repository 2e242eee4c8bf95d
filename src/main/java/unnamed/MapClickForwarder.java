/*
 * Passes Google Maps tap events to the DetailsMapFragment's controller, unpacking the tapped
 * LatLng into separate latitude and longitude doubles for onMapClick. The controller is fetched
 * from the fragment on every tap.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public class MapClickForwarder implements GoogleMap.OnMapClickListener {
    final DetailsMapFragment fragment;

    public MapClickForwarder(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        DetailsMapFragment.getDetailsMapController(fragment).onMapClick(latLng.latitude, latLng.longitude);
    }
}
