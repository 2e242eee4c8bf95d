/*
 * Click listener for the route button that hands each click to the DetailsMapFragment controller's
 * onRouteButtonClick, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;

public class RouteButtonClickListener implements View.OnClickListener {
    final DetailsMapFragment fragment;

    public RouteButtonClickListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        DetailsMapFragment.getDetailsMapController(fragment).onRouteButtonClick();
    }
}
