/*
 * Opens the detail screen for one sports event when its view is tapped, passing the holder's
 * fragment and the event to TabletSportsDetailEventFragment.openEventDetail.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.tablet.sports.TabletSportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class EventClickListener implements View.OnClickListener {

    /**
     * The view holder supplies the fragment at click time.
     */
    final SportsDetailItemViewHolder owner;
    final SportsEventElement.Event event;

    EventClickListener(final SportsDetailItemViewHolder sportsDetailItemViewHolder, final SportsEventElement.Event eventItem) {
        this.owner = sportsDetailItemViewHolder;
        this.event = eventItem;
    }

    @Override
    public void onClick(final View view) {
        // Clicks are dropped whenever ViewUtils.isCanClick() returns false.
        if (ViewUtils.isCanClick()) {
            TabletSportsDetailEventFragment.openEventDetail(this.owner.fragment, event);
        }
    }
}
