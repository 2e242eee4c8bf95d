/*
 * Asks the map controller to trace a route to a fixed venue when its route control is tapped,
 * ignoring taps that ClickEventChecker flags as simultaneous.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class VenueTraceRouteClickListener2 implements View.OnClickListener {
   final Venue venue;
   final VenuesMapFragment fragment;

   public VenueTraceRouteClickListener2(VenuesMapFragment fragment, Venue venue) {
      this.fragment = fragment;
      this.venue = venue;
   }

   public void onClick(View v) {
      if (ClickEventChecker.getInstance().notSimultaneousClickEvent()) {
         // Only the venue id is passed on; the venue itself is captured at construction, so reused
         // views need a new listener.
         VenuesMapFragment.getMapController(this.fragment).onVenueTraceRouteClick(this.venue.getId());
      }

   }
}
