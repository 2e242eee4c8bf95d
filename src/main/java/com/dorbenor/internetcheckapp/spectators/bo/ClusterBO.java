package com.dorbenor.internetcheckapp.spectators.bo;

import com.dorbenor.internetcheckapp.integration.constants.CMSApi;
import com.dorbenor.internetcheckapp.integration.constants.CMSApi.CMSApiIndex;
import com.dorbenor.internetcheckapp.spectators.model.Cluster;
import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.request.SpectatorsRequestManager;
import com.lanleno.simba.android.framework.module.network.listener.OnDataListener;
import com.lanleno.simba.android.framework.module.network.model.GetRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;
import com.lanleno.simba.android.framework.module.network.protocol.element.VenuesElement;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <explanation: Venue logic for location select>
 *
 */
public class ClusterBO {
	private final VenueBO venueBO = new VenueBO();

	/**
	 * The flags are inverted into the request's hide fields. Small images are always requested,
	 * and reserve tags the request with this class's name.
	 */
	public void retrieveAll(OnDataListener onDataListener, boolean withTryAgain, boolean withDisconnect) {
		GetRequestData data = new GetRequestData();
		data.uuid = CMSApi.getInstance().getCMSApi(CMSApiIndex.Venues.ordinal());
		data.reserve = this.getClass().getSimpleName();
		data.isHideTryAgain = !withTryAgain;
		data.isHideDisconnectPop = !withDisconnect;
		
		//add request parameter
		data.param = "?imagesize=S";
		
		SpectatorsRequestManager.getInstance().requestGetDataFromCMS(data, onDataListener);
	}

	/**
	 * Seek through the venues of the base and build our list of clusters<br/>
	 * Each venue is added to the matching cluster, which is created when missing<br/>
	 * We compare by identification, not by name - note @uniqueName
	 * @param base VenuesElement from a request to the server
	 * @param clusterLocationNames names the cluster names are matched against
	 * @return a list of clusters
	 */
	public List<Cluster> buildClusterList(ProtocolBase base, List<String> clusterLocationNames) {
		// Keyed by unique name so venues sharing it land in one cluster. Being a HashMap, the
		// returned order does not follow the item order.
		final Map<String, Cluster> result = new HashMap<String, Cluster>();
		if (base instanceof VenuesElement) {
			VenuesElement venuesElement = (VenuesElement) base;
			for (VenuesElement.Venue venueElement : venuesElement.items) {
				if (!venueElement.isInvalid()) {
					// Get the cluster name and find it to register a venue
					String clusterName = resolveClusterName(venueElement.cluster, clusterLocationNames);
					String uniqueName = venueBO.findClusterUniqueNameForVenueInstance(venueElement.name, clusterName, clusterLocationNames);
					Cluster cluster = result.get(uniqueName);
					if (cluster == null) {
						// The id is the count of clusters created so far, so 0, 1, 2… in creation
						// order. Dropping empty clusters later can leave gaps.
						cluster = createCluster(result.size(), uniqueName, clusterName);
						result.put(uniqueName, cluster);
					}
					Venue v = venueBO.buildSimpleVenueInstance(clusterName, venueElement, clusterLocationNames);
					// A null venue is not added; a cluster left empty is dropped by
					// filterNonEmpty.
					if (v != null)
						cluster.getVenueList().add(v);
				}
			}
		}
		return filterNonEmpty(result.values());
	}

	/**
	 * Returns the first name of the list which, once cleared of accents, equals @clusterName
	 * @param clusterName name that we want to match
	 * @param clusterLocationNames names to match against
	 * @return the matching name, or @clusterName when none matches
	 */
	private String resolveClusterName(String clusterName, List<String> clusterLocationNames) {
		// The first list entry whose accent-free form equals clusterName exactly wins. Only the
		// list entry is stripped, not clusterName.
		for (String name : clusterLocationNames) {
			if (clusterName.equals(removeAccents(name)))
				return name;
		}
		return clusterName;
	}

	/**
	 * Removes all accents from @name
	 * @param name a name to be cleared of special characters
	 * @return name with only ASCII characters
	 */
	private String removeAccents(String name) {
		// NFD splits an accented letter into its base letter and a combining mark. The regex then
		// drops every non-ASCII char, which removes non-Latin letters entirely.
		return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}
	
	/**
	 * Methods in charge of removing from clusterList venue less clusters
	 * @param clusterCollection List with the clusters which assorted venues
	 * @return A filtered list with no clusters without venues
	 */
	private List<Cluster> filterNonEmpty(Collection<Cluster> clusterCollection) {
		List<Cluster> result = new ArrayList<Cluster>();
		for (Cluster c : clusterCollection) {
			if (hasVenues(c))
				result.add(c);
		}
		return result;
	}

	/**
	 * Checks whether a cluster has venues
	 * @param c the cluster to check
	 * @return true if the cluster contains at least one venue
	 */
	private boolean hasVenues(Cluster c) {
		return (c.getVenueList() != null && !c.getVenueList().isEmpty());
	}

	/**
	 * Creates a new cluster instance after receiving a name and id<br/>
	 * Sets an <i>empty</i> string to attribute city
	 * @param id number which corresponds this cluster
	 * @param uniqueName unique name of this cluster
	 * @param clusterName display name of this cluster
	 * @return a new Cluster instance based on parameters
	 */
	private Cluster createCluster(long id, String uniqueName, String clusterName) {
		Cluster c = new Cluster();
		c.setId(id);
		c.setCity("");
		c.setName(clusterName);
		c.setUniqueName(uniqueName);
		return c;
	}

	/**
	 * Method in charge of searching and return a cluster by its unique name from a list of clusters
	 * @param clusterId unique name to search for, ignoring case
	 * @param clusterList clusters to search
	 * @return the matching cluster, or null
	 */
	public Cluster findClusterByUniqueName(String clusterId, List<Cluster> clusterList) {
		Cluster cluster = null;
		// Stops at the first case-insensitive match. A null list, or no match, gives null.
		for (int i = 0; (clusterList != null && cluster == null && i < clusterList.size()); i++) {
			if (clusterList.get(i).getUniqueName().equalsIgnoreCase(clusterId)) {
				cluster = clusterList.get(i);
			} else {
				cluster = null;
			}
		}
		return cluster;
	}

	/**
	 * Builds a HashMap from a list of clusters, building combinations with venues
	 * @param allClusters list of all Clusters
	 * @return HashMap which matches a venue Id with a cluster
	 */
	public Map<String, Cluster> buildClusterHashMap(List<Cluster> allClusters) {
		// Every cluster's venue list must be non-null, which buildClusterList output ensures. A
		// venue id found in several clusters maps to the last one.
		Map<String, Cluster> result = new HashMap<String, Cluster>();
		for (Cluster c : allClusters) {
			for (Venue venue : c.getVenueList()) {
				result.put(venue.getId(), c);
			}
		}
		return result;
	}
}
