/*
 * Runnable that hides the places fragment's progress dialog at once when run, and skips the call
 * when the fragment currently has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.PlacesFragment;

public class HideProgressRunnable3 implements Runnable {
    final PlacesFragment fragment;

    public HideProgressRunnable3(final PlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PlacesFragment.getProgressDialog(fragment) != null)
            PlacesFragment.getProgressDialog(fragment).hideImmediate();
    }
}
