/*
 * Sends taps on the map/list switch button to the VenuesAndMapsFragment controller.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

// Click Listener for maps/list switch button
public class VenuesMapListOptionClickListener implements View.OnClickListener {
    final VenuesAndMapsFragment fragment;

    public VenuesMapListOptionClickListener(VenuesAndMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes 100 to the checker rather than the 150 used by the venue list listeners. The tap
        // is ignored when the checker returns false.
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent(100L)) {
            VenuesAndMapsFragment.controllerOf(this.fragment).onMapListOptionClick();
        }
    }
}
