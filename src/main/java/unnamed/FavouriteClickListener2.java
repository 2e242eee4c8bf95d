/*
 * Switches the schedule header to the favourite tab when ViewUtils.isCanClick() allows the click.
 * It updates the selection of both tab buttons. Only when the adapter has a tab listener does it
 * set the adapter's list type to Favorite and call that listener.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter.ListType;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class FavouriteClickListener2 implements View.OnClickListener {

    final ScheduleHeaderViewHolder header;

    FavouriteClickListener2(ScheduleHeaderViewHolder holder) {
        header = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            header.favouriteButton.setSelected(true);
            header.allButton.setSelected(false);

            if (EventScheduleListAdapter.getTabClickListener(header.adapter) != null) {
                // The type is assigned before the callback, so anything onFavoriteSportsClick
                // reads from the adapter already sees Favorite.
                EventScheduleListAdapter.assignItemType(header.adapter, ListType.Favorite);
                EventScheduleListAdapter.getTabClickListener(header.adapter).onFavoriteSportsClick();
            }
        }
    }
}
