/*
 * Passes the filtering option chosen in the filter list adapter on to the filter fragment's
 * controller.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.adapter.VenueListFilterAdapter;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListFilterFragment;

public class VenueListFilterOptionCallbackAlt implements VenueListFilterAdapter.OnFilteringOptionClickCallback {
    final VenueListFilterFragment filterFragment;

    public VenueListFilterOptionCallbackAlt(VenueListFilterFragment fragment) {
        this.filterFragment = fragment;
    }

    @Override
    public void onFilteringOptionClick(String option) {
        // The option is forwarded only once the fragment's layout manager is set; before that, the
        // click is ignored.
        if (VenueListFilterFragment.layoutManagerOf(this.filterFragment) != null) {
            VenueListFilterFragment.controllerOf(this.filterFragment).onFilteringOptionClick(option);
        }
    }
}
