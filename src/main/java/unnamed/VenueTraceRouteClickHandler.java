/*
 * Forwards a tap on a venue's trace route action from the list adapter to the venue list
 * controller.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListItemsFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

// Trace route click callback implementation
public class VenueTraceRouteClickHandler implements VenuesListAdapter.OnVenueTraceRouteCallback {
    final VenueListItemsFragment fragment;

    public VenueTraceRouteClickHandler(VenueListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTraceRouteClick(Venue item) {
        // Goes through only when ClickEventChecker.notSimultaneousClickEvent(150L) returns true.
        // Unlike a row tap, no scroll offset is reported first.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(150L)) {
            // Launch Trace route
            VenueListItemsFragment.getVenueListItemsController(this.fragment).onVenueTraceRouteClick(item);
        }
    }
}
