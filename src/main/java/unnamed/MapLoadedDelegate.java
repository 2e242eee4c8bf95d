/*
 * Adapts the map's load event to the app's OnMapLoadedCallback, passing along the flag chosen when
 * this delegate was created.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.google.android.gms.maps.GoogleMap;

public class MapLoadedDelegate implements GoogleMap.OnMapLoadedCallback {
   final VenuesMapFragment fragment;
   final boolean loadFlag;
   final OnMapLoadedCallback callback;

   public MapLoadedDelegate(VenuesMapFragment fragment, OnMapLoadedCallback callback, boolean loadFlag) {
      this.fragment = fragment;
      this.callback = callback;
      this.loadFlag = loadFlag;
   }

   public void onMapLoaded() {
      // The flag is fixed at construction, so each registration reports its own value when the map
      // finishes loading.
      this.callback.onMapLoaded(this.loadFlag);
   }
}
