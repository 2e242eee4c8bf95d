/*
 * Reacts to street view panorama changes on a DetailsMapFragment. A location with links marks
 * street view as loaded and, if street view mode is on, re-applies that mode. Otherwise it marks
 * it not loaded, restores the toolbar's street-view icon when the mode is on and a toolbar exists,
 * and shows the panorama error text.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.R;
import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewChangeListener implements StreetViewPanorama.OnStreetViewPanoramaChangeListener {
    final DetailsMapFragment fragment;

    public StreetViewChangeListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location)
    {
        // A null location, or one without links, counts as having no panorama at this spot.
        if (location != null && location.links != null) {
            DetailsMapFragment.setStreetViewLoaded(fragment, true);
            if (DetailsMapFragment.isStreetViewEnabled(fragment))
            {
                DetailsMapFragment.switchStreetViewMode(fragment, true);
            }
        }
        else {
            DetailsMapFragment.setStreetViewLoaded(fragment, false);
            if (DetailsMapFragment.isStreetViewEnabled(fragment) && DetailsMapFragment.getToolbar(fragment) != null)
            {
                DetailsMapFragment.getToolbar(fragment).setRightIcon(R.drawable.btn_street_view_selector);
            }


            // Needs the fragment's view to exist when this callback runs, since getView is used
            // directly.
            fragment.getView().findViewById(R.id.txv_panorama_error).setVisibility(View.VISIBLE);
        }
    }
}
