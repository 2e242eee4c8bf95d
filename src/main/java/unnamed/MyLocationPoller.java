/*
 * Runnable that polls the DetailsMapFragment's GoogleMap every 100 ms until it reports a current
 * location. It then removes the fragment's location runnable from the handler, clears the handler
 * and simulates a click on the map location button.
 */
package unnamed;

import android.location.Location;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;

public class MyLocationPoller implements Runnable {
    final DetailsMapFragment fragment;

    public MyLocationPoller(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // When the fragment has no context, nothing runs and nothing is reposted, which ends the
        // polling.
        if (DetailsMapFragment.hasContext(fragment))
        {
            Location location = DetailsMapFragment.getGoogleMap(fragment).getMyLocation();
            if (location == null) {
                // Poll again until the map knows the current location
                DetailsMapFragment.getLocationHandler(fragment).postDelayed(this, 100L);
            }
            else
            {
                DetailsMapFragment.getLocationHandler(fragment).removeCallbacks(DetailsMapFragment.getLocationRunnable(fragment));
                DetailsMapFragment.setLocationHandler(fragment, null);

                // callOnClick runs the button's click listener directly, without a real touch.
                DetailsMapFragment.getMapLocationButton(fragment).callOnClick();

            }
        }
    }
}
