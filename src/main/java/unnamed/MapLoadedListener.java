/*
 * Notifies the DetailsMapFragment's controller through onMapLoaded once Google Maps reports that
 * the map has finished rendering.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;

public class MapLoadedListener implements GoogleMap.OnMapLoadedCallback {
    final DetailsMapFragment fragment;

    public MapLoadedListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded()
    {
        DetailsMapFragment.getDetailsMapController(fragment).onMapLoaded();
    }
}
