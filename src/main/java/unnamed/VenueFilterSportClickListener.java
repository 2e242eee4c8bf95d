/*
 * Click handler that tells the venue filter fragment's controller the sport filtering button was
 * pressed; it never reads the clicked view.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListFilterFragment;

public class VenueFilterSportClickListener implements View.OnClickListener {
    final VenueListFilterFragment fragment;

    public VenueFilterSportClickListener(final VenueListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        VenueListFilterFragment.controllerOf(fragment).onSportFilteringButtonClick();
    }
}
