/*
 * Opens the detail screen for one venue in the venue list. One instance is created per bound row,
 * holding the adapter and the venue that row was bound with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Venue list click listener
 */
class VenueListItemClickListener implements View.OnClickListener {

    private final VenueListAdapter adapter;
    private final SportsInfoElement.VenuesItem venue;

    VenueListItemClickListener(VenueListAdapter adapter, SportsInfoElement.VenuesItem venue) {
        this.adapter = adapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {

        //Check multi click
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent();

            // The target class name comes from SpectatorsServiceFactory, with the adapter
            // fragment's activity as the package context. The venue is identified only by its
            // code, passed under venue_code.
            intent.setClassName(adapter.fragment.getActivity(), SpectatorsServiceFactory.getInstance().getVenueDetailClassName());
            intent.putExtra("venue_code", venue.code);

            adapter.fragment.startActivity(intent);
        }
    }
}
