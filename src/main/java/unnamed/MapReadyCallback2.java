/*
 * Completes setup once the map is ready. It stores the map on the fragment, moves it to the
 * default position and prepares marker layout. It then notifies the callback, sets the map type
 * and UI options, attaches listeners and builds the Google API client.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.controller.callback.OnMapLoadedCallback;
import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.MarkerUtility;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapReadyCallback2 implements OnMapReadyCallback {
   final OnMapLoadedCallback callback;
   final boolean forceReload;
   final VenuesMapFragment fragment;

   public MapReadyCallback2(VenuesMapFragment fragment, OnMapLoadedCallback callback, boolean forceReload) {
      this.fragment = fragment;
      this.callback = callback;
      this.forceReload = forceReload;
   }

   public void onMapReady(GoogleMap map) {
      // Stored first, so the fragment holds the map before any of the following fragment calls
      // run.
      VenuesMapFragment.setGoogleMap(fragment, map);
      fragment.setMapToDefaultPosition();
      // getActivity() must be non-null here, so the fragment has to be attached when the map
      // becomes ready.
      MarkerUtility.prepareMapAPIForMarkerLayoutProcessing(fragment.getActivity().getApplicationContext(), map);
      callback.onMapCreated(forceReload);
      map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      fragment.setIndoorDetailsEnabled(true);
      map.getUiSettings().setMapToolbarEnabled(false);
      // Listeners are attached only after the callback's onMapCreated, and they receive the same
      // forceReload flag and callback.
      VenuesMapFragment.setupMapListeners(fragment, forceReload, callback);
      VenuesMapFragment.buildGoogleApiClient(fragment);
   }
}
