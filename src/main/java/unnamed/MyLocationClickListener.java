/*
 * Forwards taps on Google Maps' my-location button to the controller of the fragment held by the
 * MapReadyCallback that created this listener.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;

class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
  final MapReadyCallback mapReadyCallback;

  MyLocationClickListener(MapReadyCallback mapReadyCallback) {
    this.mapReadyCallback = mapReadyCallback;
  }

  @Override
    public boolean onMyLocationButtonClick()
    {
        DetailsMapFragment.getDetailsMapController(mapReadyCallback.fragment).onMyLocationButtonClick();
        // Returning false lets Google Maps still run its default of moving the camera to the
        // user's location.
        return false;
    }
}
