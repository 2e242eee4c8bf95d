/*
 * When run, fits the map camera to the bounds of the given venues at the given zoom, and skips the
 * work while the fragment has no map yet.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;

import java.util.List;

public class ClusterItemsUpdater implements Runnable {
   final VenuesMapFragment fragment;
   final List venues;
   final float zoom;
   final boolean animate;

   public ClusterItemsUpdater(VenuesMapFragment fragment, List venues, float zoom, boolean animate) {
      this.fragment = fragment;
      this.venues = venues;
      this.zoom = zoom;
      this.animate = animate;
   }

   public void run() {
      if (VenuesMapFragment.getGoogleMap(fragment) != null) {
         // A null or empty list builds no bounds, so the camera stays where it is.
         if (venues != null && !venues.isEmpty()) {
            VenuesMapFragment.zoomToBounds(fragment, VenuesMapFragment.buildVenueItemBounds(fragment, venues), zoom, animate, true);
         }

      }
   }
}
