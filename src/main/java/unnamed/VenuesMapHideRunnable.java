/*
 * Hides the VenuesAndMapsFragment progress dialog at once via hideImmediate, and does nothing when
 * the fragment has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;

public class VenuesMapHideRunnable implements Runnable {
    final VenuesAndMapsFragment fragment;

    public VenuesMapHideRunnable(VenuesAndMapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (VenuesAndMapsFragment.progressDialogOf(this.fragment) != null) {
            VenuesAndMapsFragment.progressDialogOf(this.fragment).hideImmediate();
        }
    }
}
