/*
 * Runnable that shows the places fragment's progress dialog with both flags false, and does
 * nothing when the fragment has no dialog; HideProgressRunnable3 is its counterpart.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesFragment;

public class ShowProgressRunnable3 implements Runnable {
    final PlacesFragment fragment;

    public ShowProgressRunnable3(final PlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlacesFragment.getProgressDialog(fragment) != null)
            PlacesFragment.getProgressDialog(fragment).show(false, false);
    }
}
