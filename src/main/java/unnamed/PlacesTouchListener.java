/*
 * Touch listener that makes the places fragment's banner view invisible on any touch, which keeps
 * its layout space. It returns false so the touch still gets normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesFragment;

public class PlacesTouchListener implements View.OnTouchListener {
    final PlacesFragment fragment;

    public PlacesTouchListener(final PlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (PlacesFragment.getBannerView(fragment) != null)
            PlacesFragment.getBannerView(fragment).setVisibility(View.INVISIBLE);
        return false;
    }
}
