/*
 * Click handler that forwards a try-again tap to the child fragment's fragment listener; that
 * listener must be set before any click arrives.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesChildFragment;

public class TryAgainClickListener2 implements View.OnClickListener {
    final PlacesChildFragment placesChildFragment;

    public TryAgainClickListener2(final PlacesChildFragment placesChildFragment) {
        this.placesChildFragment = placesChildFragment;
    }

    @Override
    public void onClick(final View v) {
        PlacesChildFragment.getFragmentListener(placesChildFragment).onTryAgainClicked();
    }
}
