/*
 * Opens the detail screen of one venue when a click passes ViewUtils.isCanClick. The activity's
 * class name comes from the spectators service factory, and the code goes in the venue_code extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoViewHolder;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class VenueClickListener implements View.OnClickListener {
    public VenueClickListener(ResultsDetailInfoViewHolder viewHolder, String venueCode) {
        super();
        this.viewHolder = viewHolder;
        this.venueCode = venueCode;
    }

    final ResultsDetailInfoViewHolder viewHolder;
    final String venueCode;

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent();
            // The component's package is taken from the view's context.
            intent.setClassName(v.getContext(), SpectatorsServiceFactory.getInstance().getVenueDetailClassName());
            intent.putExtra("venue_code", venueCode);
            v.getContext().startActivity(intent);
        }
    }
}
