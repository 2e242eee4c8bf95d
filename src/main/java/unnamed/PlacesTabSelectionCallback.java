/*
 * Places view listener bound to one category that forwards ready and retry events to the places
 * fragment's controller. When data loads, it passes the controller's saved place items and this
 * category to the list-load listener, then shows the places list banner.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.PlacesView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesFragment;

public class PlacesTabSelectionCallback implements PlacesView.PlacesFragmentListener {
    final PlacesFragment fragment;
    final String category;

    public PlacesTabSelectionCallback(final PlacesFragment fragment, final String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onChildFragmentReady() {
        PlacesFragment.getController(fragment).onChildFragmentReady();
    }

    @Override
    public void onTryAgainClicked() {
        PlacesFragment.getController(fragment).onTryAgainClicked();
    }

    @Override
    public void onDataLoaded() {
        if (PlacesFragment.getListLoadListener(fragment) != null) {
            // The place comes from the controller's saved state; a null place or a missing
            // listener skips the notification, but the banner is still shown.
            if (PlacesFragment.getController(fragment).onSaveInstanceState().getPlace() != null)
                PlacesFragment.getListLoadListener(fragment).onListLoaded(PlacesFragment.getController(fragment).onSaveInstanceState().getPlace().getItems(), category);
        }
        fragment.showPlacesListBanner();
    }
}
