/*
 * Relays a filtering option picked in the venue list items view to the list fragment's controller.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenueListItemsView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesListFragment;

public class VenueListItemsDelegate implements VenueListItemsView.VenueListItemsListener {
   final VenuesListFragment fragment;

   public VenueListItemsDelegate(VenuesListFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemsFilteringOptionClick(VenueFilteringType type, String option) {
      // Calls the controller's item-specific onNotifyItemFilteringOptionClick, not the one the
      // filter view uses, so the controller can tell the two sources apart.
      VenuesListFragment.controllerOf(fragment).onNotifyItemFilteringOptionClick(type, option);
   }
}
