/*
 * Shows the VenuesAndMapsFragment progress dialog with show(false, false), skipping the call when
 * the fragment has no dialog.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesAndMapsFragment;

public class VenuesMapShowRunnable implements Runnable {
  final VenuesAndMapsFragment fragment;

  public VenuesMapShowRunnable(VenuesAndMapsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
      if (VenuesAndMapsFragment.progressDialogOf(this.fragment) != null) {
          VenuesAndMapsFragment.progressDialogOf(this.fragment).show(false, false);
      }
  }
}
