/*
 * Forwards Google Maps camera-change events to the controller of a DetailsMapFragment, dropping
 * the CameraPosition argument; the controller is looked up on the fragment on each event.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public class CameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final DetailsMapFragment fragment;

    public CameraChangeListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {
        DetailsMapFragment.getDetailsMapController(fragment).onCameraChange();
    }
}
