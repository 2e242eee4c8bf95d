/*
 * Bridges cluster renderer callbacks to the fragment. Before-render events go straight to the map
 * controller. After rendering, each new marker is recorded in the fragment's venue-marker map
 * keyed by item id, or in its cluster-marker map keyed by unique name.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueClusterRendererAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueCluster;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;

public class ClusterRenderingDelegate implements VenueClusterRendererAdapter.OnClusterRenderingListener {
   final VenuesMapFragment fragment;

   public ClusterRenderingDelegate(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   public void onBeforeClusterItemRendered(VenueClusterItem item) {
      VenuesMapFragment.getMapController(fragment).onBeforeClusterItemRendered(item.getId(), item.getClusterUniqueName());
   }

   public void onBeforeClusterRendered(String name, String uniqueName) {
      VenuesMapFragment.getMapController(fragment).onBeforeClusterRendered(name, uniqueName);
   }

   public void onClusterItemRendered(VenueClusterItem item, Marker marker) {
      // The marker is stored before the controller is told, so the controller can already find it
      // by item id inside onClusterItemRendered.
      VenuesMapFragment.getVenueMarkers(fragment).put(item.getId(), marker);
      VenuesMapFragment.getMapController(fragment).onClusterItemRendered(item.getId());
   }

   public void onClusterRendered(Cluster<VenueClusterItem> cluster, Marker marker) {
      // Assumes the renderer only passes VenueCluster instances. The unique name is the key rather
      // than the display name, so two clusters sharing a name get separate entries.
      VenuesMapFragment.getClusterMarkers(fragment).put(((VenueCluster) cluster).getUniqueName(), marker);
   }
}
