/*
 * Polls every 100 ms until the fragment's map reports a location. Once it has one, it stops
 * polling, clears the fragment's location handler and simulates a click on the my-location view.
 * Polling stops without further action once the activity is unavailable.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.lanleno.simba.android.framework.utilities.SBDebugLog;

public class LocationPollingRunnable implements Runnable {
   final VenuesMapFragment fragment;

   public LocationPollingRunnable(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      if (VenuesMapFragment.isActivityAvailable(fragment)) {
         if (VenuesMapFragment.getGoogleMap(fragment).getMyLocation() == null) {
            SBDebugLog.d("VENUES_MAP", "trying to get location");
            // Reposts itself on the fragment's handler, which must be set before the first run.
            VenuesMapFragment.getLocationHandler(fragment).postDelayed(this, 100L);
         } else {
            SBDebugLog.d("VENUES_MAP", "trying to get location - finished");
            // Removes any pending copy of the fragment's stored runnable before dropping the
            // handler reference, so no further poll runs.
            VenuesMapFragment.getLocationHandler(fragment).removeCallbacks(VenuesMapFragment.getLocationRunnable(fragment));
            VenuesMapFragment.setLocationHandler(fragment, null);
            VenuesMapFragment.getMyLocationView(fragment).callOnClick();
         }
      }

   }
}
