/*
 * When run, builds a camera position for the stored target and zoom and passes the update to the
 * fragment's animateCamera helper.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraAnimateRunnable implements Runnable {
   final VenuesMapFragment fragment;
   final boolean animate;
   final LatLng target;
   final float zoom;

   public CameraAnimateRunnable(VenuesMapFragment fragment, boolean animate, LatLng target, float zoom) {
      this.fragment = fragment;
      this.animate = animate;
      this.target = target;
      this.zoom = zoom;
   }

   public void run() {
      // The two branches differ only in the explicit tilt(0.0F) set on the animate path. Both keep
      // the stored target and zoom, and neither sets a bearing.
      CameraUpdate update = this.animate ? CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(this.target).tilt(0.0F).zoom(this.zoom).build()) : CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(this.target).zoom(this.zoom).build());
      VenuesMapFragment.animateCamera(this.fragment, update);
   }
}
