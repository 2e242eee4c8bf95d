/*
 * Completes map setup when Google Maps delivers its GoogleMap. The map is stored on the
 * DetailsMapFragment, cleared, set to normal type and given a my-location button listener. Indoor
 * details are then enabled, and the controller is told the map is ready last.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapReadyCallback implements OnMapReadyCallback {
    final DetailsMapFragment fragment;

    public MapReadyCallback(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Stored first because every following line reads the map back through getGoogleMap.
        DetailsMapFragment.setGoogleMap(fragment, googleMap);
        DetailsMapFragment.getGoogleMap(fragment).clear();
        DetailsMapFragment.getGoogleMap(fragment).setMapType(GoogleMap.MAP_TYPE_NORMAL);
        DetailsMapFragment.getGoogleMap(fragment).setOnMyLocationButtonClickListener(new MyLocationClickListener(this));
        fragment.updateIndoorDetailsEnabledState(true);
        DetailsMapFragment.getDetailsMapController(fragment).onMapReady();
    }
}
