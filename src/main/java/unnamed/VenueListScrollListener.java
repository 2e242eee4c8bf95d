/*
 * Reports the venue list's scroll offset to the list controller each time the RecyclerView's
 * scroll state changes, such as when a drag starts or the list comes to rest.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListItemsFragment;

public class VenueListScrollListener extends RecyclerView.OnScrollListener {
    final VenueListItemsFragment fragment;

    public VenueListScrollListener(VenueListItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Skips the report while the fragment has no controller yet.
        if (VenueListItemsFragment.getVenueListItemsController(this.fragment) != null) {
            VenueListItemsFragment.getVenueListItemsController(this.fragment).onListScrollStateChanged(VenueListItemsFragment.getListScrollOffset(this.fragment));
        }
    }
}
