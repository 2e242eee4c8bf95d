/*
 * Opens the venue detail screen for one venue. The activity class name is fetched from
 * SpectatorsServiceFactory at click time, and the venue's code is sent as the "venue_code" extra.
 * The intent is started from the holder's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Venue detail click listener
 */
class VenueDetailClickListener implements View.OnClickListener {

    private final SportsDetailInfoViewHolder viewHolder;
    private final SportsInfoElement.VenuesItem venue;

    VenueDetailClickListener(SportsDetailInfoViewHolder viewHolder, SportsInfoElement.VenuesItem venue){
        this.viewHolder = viewHolder;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {

        //Check multi click
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent();

            // setClassName uses the fragment's activity as the package Context, so the fragment
            // must be attached and getActivity non-null when the click arrives.
            intent.setClassName(viewHolder.fragment.getActivity(), SpectatorsServiceFactory.getInstance().getVenueDetailClassName());
            intent.putExtra("venue_code", venue.code);

            viewHolder.fragment.startActivity(intent);
            }
        }
}
