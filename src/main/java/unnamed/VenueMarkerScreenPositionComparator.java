/*
 * Sorts marker handlers by screen position, top to bottom, with left to right as the tie-break
 * within a row.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerHandler;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueMarkerOverlappingTask;

import java.util.Comparator;

public class VenueMarkerScreenPositionComparator implements Comparator {

    final VenueMarkerOverlappingTask task;

    public VenueMarkerScreenPositionComparator(VenueMarkerOverlappingTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareScreenPositions((VenueMarkerHandler) o1, (VenueMarkerHandler) o2);
    }

    public int compareScreenPositions(VenueMarkerHandler handler1, VenueMarkerHandler handler2) {
        int res = handler1.getScreenPosition().y - handler2.getScreenPosition().y;
        // Example: points (5,10) and (3,10) have a y difference of 0, so the x difference of 2
        // places the first after the second.
        return res == 0 ? handler1.getScreenPosition().x - handler2.getScreenPosition().x : res;
    }
}
