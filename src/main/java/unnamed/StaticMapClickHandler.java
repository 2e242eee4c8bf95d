/*
 * Forwards a click on the static map view straight to the given StaticMapClickListener, without
 * the click debouncing used by the other map controls.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.view.fragment.VenuesMapFragment;
import com.dorbenor.internetcheckapp.spectators.view.listener.StaticMapClickListener;

public class StaticMapClickHandler implements View.OnClickListener {

	final StaticMapClickListener clickListener;
	final VenuesMapFragment fragment;

	public StaticMapClickHandler(VenuesMapFragment fragment, StaticMapClickListener clickListener) {
		this.fragment = fragment;
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View view) {
		// The listener must be non-null, and neither the clicked view nor the fragment affects the
		// result.
		clickListener.onStaticMapClicked();
	}
}
