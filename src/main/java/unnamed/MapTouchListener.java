/*
 * Records the latest touch coordinates on the fragment for every motion event, truncated to whole
 * pixels.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;

public class MapTouchListener implements View.OnTouchListener {
   final VenuesMapFragment fragment;

   public MapTouchListener(VenuesMapFragment fragment) {
      this.fragment = fragment;
   }

   public boolean onTouch(View view, MotionEvent event) {
      VenuesMapFragment.setTouchX(this.fragment, (int)event.getX());
      VenuesMapFragment.setTouchY(fragment, (int)event.getY());
      // Returning true consumes every event, so the view's own touch handling, including clicks,
      // never receives them.
      return true;
   }
}
