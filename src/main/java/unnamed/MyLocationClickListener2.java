/*
 * Sends a my-location button tap to the map controller, dropping taps that the shared
 * ClickEventChecker flags as simultaneous with another click.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class MyLocationClickListener2 implements View.OnClickListener {
   final VenuesMapFragment fragment;

   public MyLocationClickListener2(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      // The checker comes from getInstance(), so other controls guarded by the same instance share
      // this debounce state.
      if (ClickEventChecker.getInstance().notSimultaneousClickEvent()) {
         VenuesMapFragment.getMapController(this.fragment).onMyLocationClicked();
      }

   }
}
