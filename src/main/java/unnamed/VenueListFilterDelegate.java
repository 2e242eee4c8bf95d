/*
 * Relays a filter option chosen in the venue list's filter view to the list fragment's controller.
 * Cancelling the filter has no effect here.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.enums.VenueFilteringType;
import com.dorbenor.internetcheckapp.spectators.view.VenueListFilterView;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesListFragment;

public class VenueListFilterDelegate implements VenueListFilterView.VenueListFilterListener {
   final VenuesListFragment fragment;

   public VenueListFilterDelegate(VenuesListFragment fragment) {
      this.fragment = fragment;
   }

   public void onNotifyCancelOptionClick() {
   }

   public void onNotifyFilteringOptionClick(VenueFilteringType type, String option) {
      // Type and option reach the controller's onNotifyFilteringOptionClick unchanged.
      VenuesListFragment.controllerOf(fragment).onNotifyFilteringOptionClick(type, option);
   }
}
