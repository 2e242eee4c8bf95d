/*
 * Opens the venue list for a sport with more than one venue. SportsDetailInfoViewHolder attaches
 * this listener to the venue container only in that case and passes it the full venue list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.result.common.SubMenuConsts;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailInfoVenueListFragment;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.ArrayList;

/**
 * Venues click listener
 */
class VenuesClickListener implements View.OnClickListener {

    private final SportsDetailInfoViewHolder viewHolder;
    private final ArrayList venues;

    VenuesClickListener(SportsDetailInfoViewHolder viewHolder, ArrayList venues) {
        this.viewHolder = viewHolder;
        this.venues = venues;
    }

    @Override
    public void onClick(View v) {
        //Check multi click
        if (ViewUtils.isCanClick()) {
            SportsDetailInfoVenueListFragment fragment = new SportsDetailInfoVenueListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("venue_data",venues);
            fragment.setArguments(bundle);
            Intent intent = new Intent(viewHolder.fragment.getActivity(), SubActivity.class);
            intent.putExtra("fragmentName", SubMenuConsts.SPORTS_VENUES);
            // The whole list travels in the intent under venue_data as a Serializable extra, next
            // to the SPORTS_VENUES screen key. The activity is started from the holder's fragment.
            intent.putExtra("venue_data", venues);
            viewHolder.fragment.startActivity(intent);
            }
        }
}
