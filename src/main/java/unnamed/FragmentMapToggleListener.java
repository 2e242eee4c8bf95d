/*
 * Click listener that flips a DetailsMapFragment between street view and map mode by passing the
 * negation of its current street-view flag to switchStreetViewMode.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.DetailsMapFragment;

public class FragmentMapToggleListener implements View.OnClickListener {
    final DetailsMapFragment fragment;

    public FragmentMapToggleListener(DetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        DetailsMapFragment.switchStreetViewMode(fragment, !DetailsMapFragment.isStreetViewEnabled(fragment));
    }

}
