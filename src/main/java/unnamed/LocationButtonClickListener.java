/*
 * Click listener for the map location button that forwards the click to the details map
 * controller's onLocationButtonClick.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.util.ClickEventChecker;

public class LocationButtonClickListener implements View.OnClickListener {
    final DetailsMapFragment fragment;

    public LocationButtonClickListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
    /* map location button listener */
        if (ClickEventChecker.getInstance().notSimultaneousClickEvent())
        {
            // Runs only when ClickEventChecker's notSimultaneousClickEvent returns true; any other
            // click is ignored without effect.
            DetailsMapFragment.getDetailsMapController(fragment).onLocationButtonClick();
        }
    }
}
