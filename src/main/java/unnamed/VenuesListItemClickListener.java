/*
 * Reports a tap on a venue row to the adapter's item click callback. It passes the Venue read from
 * the adapter's venue list at the position captured when the listener was made.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.spectators.model.Venue;
import com.dorbenor.internetcheckapp.spectators.view.adapter.VenuesListAdapter;

public class VenuesListItemClickListener implements View.OnClickListener {

    final VenuesListAdapter adapter;
    final int position;

    public VenuesListItemClickListener(VenuesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The venue is looked up at click time with no debounce, so position must still index the
        // list.
        VenuesListAdapter.getItemClickCallback(adapter).onItemClick((Venue) VenuesListAdapter.getVenues(adapter).get(position));
    }
}
