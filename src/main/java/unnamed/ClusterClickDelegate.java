/*
 * Forwards a tap on a map cluster to the fragment's map controller, passing the cluster's name,
 * unique name and member items.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueCluster;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.List;

public class ClusterClickDelegate implements ClusterManager.OnClusterClickListener {
	final VenuesMapFragment fragment;

	public ClusterClickDelegate(VenuesMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onClusterClick(Cluster cluster) {
		// Assumes every cluster from the manager is a VenueCluster; any other Cluster type throws
		// ClassCastException here.
		VenueCluster venueCluster = (VenueCluster) cluster;
		List items = (List) venueCluster.getItems();
		VenuesMapFragment.getMapController(fragment).onClusterClick(venueCluster.getName(), venueCluster.getUniqueName(), items);
		// Returning true consumes the click, so the clustering library skips its default handling.
		return true;
	}
}
