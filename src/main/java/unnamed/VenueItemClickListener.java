/*
 * Launches the venue detail activity for the single venue shown in SportsDetailInfoHolder, passing
 * that venue's code as the "venue_code" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dorbenor.internetcheckapp.integration.servicefactory.SpectatorsServiceFactory;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsInfoElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class VenueItemClickListener implements OnClickListener {
    final SportsInfoElement.VenuesItem item;
    final SportsDetailInfoHolder holder;

    VenueItemClickListener(SportsDetailInfoHolder holder, SportsInfoElement.VenuesItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless ViewUtils.isCanClick() allows it; the class name is looked up at
        // click time and resolved against the holder fragment's activity, which must not be null.
        if(ViewUtils.isCanClick()) {
            Intent intent = new Intent();
            intent.setClassName(this.holder.fragment.getActivity(), SpectatorsServiceFactory.getInstance().getVenueDetailClassName());
            intent.putExtra("venue_code", this.item.code);
            this.holder.fragment.startActivity(intent);
        }
    }
}
