/*
 * Click handler for one event row: it keeps the holder and the event bound at creation and opens
 * that event's detail through the holder's fragment.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.sports.SportsDetailEventFragment;
import com.lanleno.simba.android.framework.module.network.protocol.element.SportsEventElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class EventItemClickListener implements View.OnClickListener {
    final SportsEventItemViewHolder holder;
    final SportsEventElement.Event event;

    EventItemClickListener(SportsEventItemViewHolder holder, SportsEventElement.Event event) {
        this.holder = holder;
        this.event = event;
    }

    /**
     * The event is the one captured at bind time; a click refused by ViewUtils.isCanClick() does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            SportsDetailEventFragment.openEventDetailOf(holder.fragment, event);
        }

    }
}
