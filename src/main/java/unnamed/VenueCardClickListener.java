/*
 * Reports a tap on a venue card to the map controller by venue id, ignoring taps that the
 * ClickEventChecker marks as simultaneous.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class VenueCardClickListener implements View.OnClickListener {
   final VenuesMapFragment fragment;
   final Venue venue;

   public VenueCardClickListener(VenuesMapFragment fragment, Venue venue) {
      this.fragment = fragment;
      this.venue = venue;
   }

   public void onClick(View v) {
      if (ClickEventChecker.getInstance().notSimultaneousClickEvent()) {
         // The venue is captured when the listener is created, so a card reused for another venue
         // needs a new listener.
         VenuesMapFragment.getMapController(fragment).onVenueCardClick(venue.getId());
      }
   }
}
