/*
 * Resets the KML map screen when retry is tapped. It hides the retry message and the divider,
 * makes the map container invisible, then tells the controller and the map view listener to try
 * again.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesKMLMapFragment;

public class VenuesKMLRetryClickListener implements View.OnClickListener {
    final VenuesKMLMapFragment fragment;

    public VenuesKMLRetryClickListener(VenuesKMLMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VenuesKMLMapFragment.getRetryMessageView(this.fragment).setVisibility(View.GONE);
        VenuesKMLMapFragment.getDividerLine(this.fragment).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the map container's layout space while it reloads.
        VenuesKMLMapFragment.getMapContainer(this.fragment).setVisibility(View.INVISIBLE);
        VenuesKMLMapFragment.getKMLController(this.fragment).onRetryButtonClick();
        VenuesKMLMapFragment.getKMLMapViewListener(this.fragment).onTryAgainCalled();
    }
}
