/*
 * Handles a tap on a venue row by first telling the venue list controller the current scroll
 * offset and then the chosen venue.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListItemsFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

// Item click callback implementation
public class VenueListItemClickHandler implements VenuesListAdapter.OnVenuesListItemClickCallback {
    final VenueListItemsFragment fragment;

    public VenueListItemClickHandler(VenueListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Venue item) {
        // Ignored unless ClickEventChecker.notSimultaneousClickEvent(150L) returns true.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(150L)) {
            // Updating list offset
            VenueListItemsFragment.getVenueListItemsController(this.fragment).onListScrollStateChanged(VenueListItemsFragment.getListScrollOffset(this.fragment));
            // The offset is reported on the line above, so the controller holds the list position
            // before it reacts to the venue click.
            VenueListItemsFragment.getVenueListItemsController(this.fragment).onVenueItemClick(item);
        }
    }
}
