/*
 * Orders venue cluster items by cluster name with String.compareTo, which is case-sensitive and
 * throws if the first item's name is null. The stored adapter plays no part in the comparison.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueClusterRendererAdapter;
import com.dorbenor.internetcheckapp.spectators.view.model.VenueClusterItem;

import java.util.Comparator;

public class VenueClusterNameComparator implements Comparator {

    final VenueClusterRendererAdapter adapter;

    public VenueClusterNameComparator(VenueClusterRendererAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so any argument that is not a VenueClusterItem throws
        // ClassCastException.
        return compareClusterNames((VenueClusterItem) o1, (VenueClusterItem) o2);
    }

    public int compareClusterNames(VenueClusterItem item1, VenueClusterItem item2) {
        return item1.getClusterName().compareTo(item2.getClusterName());
    }
}
