/*
 * Click listener bound to one list position; it passes the venue at that position in the adapter's
 * venue list to the adapter's trace-route callback.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;

public class VenueTraceRouteClickListener implements View.OnClickListener
{
  final VenuesListAdapter adapter;
  final int position;

  public VenueTraceRouteClickListener(VenuesListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    // The position is fixed when the listener is created, so it must still index the same venue
    // when clicked; the element is cast to Venue.
    VenuesListAdapter.getTraceRouteCallback(adapter).onTraceRouteClick((Venue) VenuesListAdapter.getVenues(adapter).get(position));
  }
}
