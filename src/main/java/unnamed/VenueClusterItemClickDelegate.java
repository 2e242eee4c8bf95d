/*
 * Forwards a tap on a single clustered venue marker to the map controller, using the item's venue
 * id.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class VenueClusterItemClickDelegate implements ClusterManager.OnClusterItemClickListener {

   final VenuesMapFragment fragment;

   public VenueClusterItemClickDelegate(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onClusterItemClick(ClusterItem item) {
      // Items must be VenueClusterItem or the cast throws. Returning true consumes the click, so
      // the library's default marker behaviour is skipped.
      VenuesMapFragment.getMapController(fragment).onClusterItemClick(((VenueClusterItem) item).getId());
      return true;
   }
}
