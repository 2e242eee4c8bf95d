/*
 * Opens the venue detail screen for one row of VenueListAdapter2. The target activity class name
 * comes from SpectatorsServiceFactory, and the venue's code travels as the "venue_code" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class VenueAdapterClickListener implements OnClickListener {
    final VenueListAdapter2 adapter;
    final SportsInfoElement.VenuesItem item;

    VenueAdapterClickListener(VenueListAdapter2 adapter, SportsInfoElement.VenuesItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isCanClick()) {
            Intent intent = new Intent();
            // setClassName takes the adapter fragment's activity as the package context, so the
            // fragment must be attached when the row is tapped.
            intent.setClassName(this.adapter.fragment.getActivity(), SpectatorsServiceFactory.getInstance().getVenueDetailClassName());
            intent.putExtra("venue_code", this.item.code);
            this.adapter.fragment.startActivity(intent);
        }
    }
}
