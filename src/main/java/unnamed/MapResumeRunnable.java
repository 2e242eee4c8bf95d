/*
 * When run, resumes the fragment's inner map fragment, but only if it exists and is currently
 * visible.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;

public class MapResumeRunnable implements Runnable {
   final VenuesMapFragment fragment;

   public MapResumeRunnable(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      if (VenuesMapFragment.getMapFragment(fragment) != null) {
         // A map fragment that exists but is hidden is left paused.
         if (VenuesMapFragment.getMapFragment(fragment).isVisible()) {
            VenuesMapFragment.getMapFragment(this.fragment).onResume();
         }
      }
   }
}
