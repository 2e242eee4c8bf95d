/*
 * Relays DetailsMapView events for the KML map screen to the fragment's KML controller, one
 * controller method per event. Camera changes are ignored. A marker tap is also handled here:
 * after the controller is told, the map camera animates to centre on the marker's position.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.DetailsMapView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

// KML Map view callback implementation
public class VenuesKMLMapCallback implements DetailsMapView.DetailsMapCallback {
    final VenuesKMLMapFragment fragment;

    public VenuesKMLMapCallback(VenuesKMLMapFragment fragment) {
        this.fragment = fragment;
    }

    // Map ready event
    @Override
    public void onMapReady() {
        VenuesKMLMapFragment.getKMLController(this.fragment).onMapReady();
    }

    @Override
    public void onMapLoaded() {
        VenuesKMLMapFragment.getKMLController(this.fragment).onMapLoaded();
    }

    /**
     * Camera movement triggers nothing on this screen.
     */
    @Override
    public void onCameraChange() {
    }

    @Override
    public void onTimeoutExpired() {
        VenuesKMLMapFragment.getKMLController(this.fragment).onTimeoutExpired();
    }

    @Override
    public void onRetryButtonClick() {
        VenuesKMLMapFragment.getKMLController(this.fragment).onRetryButtonClick();
    }

    @Override
    public void onMapClick(double lat, double lng) {
        VenuesKMLMapFragment.getKMLController(this.fragment).onMapClick(lat, lng);
    }

    @Override
    public void onMarkerClick(Marker marker) {
        VenuesKMLMapFragment.getKMLController(this.fragment).onMarkerClick(marker);
        // Builds a LatLng from the marker's latitude and longitude and animates there. newLatLng
        // moves only the camera target, so the current zoom is kept.
        VenuesKMLMapFragment.getMapView(this.fragment).getGoogleMapAPI().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));
    }

}
