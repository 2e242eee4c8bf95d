/*
 * Scrolls the filter options list to a stored position and then makes the list visible.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenueListFilterFragment;

public class VenueListFilterScrollRunnable implements Runnable {
    final VenueListFilterFragment fragment;
    final int position;

    public VenueListFilterScrollRunnable(VenueListFilterFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * Scrolling runs before the list is shown, so it appears already at that position. Both
     * fragment accessors must return non-null when this runs.
     */
    @Override public void run() {
        VenueListFilterFragment.layoutManagerOf(this.fragment).scrollToPosition(this.position);
        VenueListFilterFragment.optionsListOf(this.fragment).setVisibility(View.VISIBLE);
    }
}
