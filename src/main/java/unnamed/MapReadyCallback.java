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
        // The map must be stored first, since the next lines read it back through getMap.
        DetailsMapFragment.setGoogleMap(fragment, googleMap);
        // Existing overlays are cleared and the map is configured before the controller is told
        // the map is ready.
        DetailsMapFragment.getMap(fragment).clear();
        DetailsMapFragment.getMap(fragment).setMapType(GoogleMap.MAP_TYPE_NORMAL);
        DetailsMapFragment.getMap(fragment).setOnMyLocationButtonClickListener(new MyLocationClickListener(this));
        fragment.updateIndoorDetailsEnabledState(true);
        DetailsMapFragment.getDetailsController(fragment).onMapReady();
    }
}
