/*
 * Forwards a tap on the header's sports selector to the adapter's tab listener as
 * onSportsCategoryClick. Nothing happens when ViewUtils.isCanClick() refuses the click or no
 * listener is set. Unlike the tab listeners, it changes no selection state.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

class ScheduleSportsClickListener implements View.OnClickListener {

    final ScheduleHeaderViewHolder header;

    ScheduleSportsClickListener(ScheduleHeaderViewHolder holder) {
        header = holder;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick()) {
            if (EventScheduleListAdapter.getTabClickListener(header.adapter) != null) {
                EventScheduleListAdapter.getTabClickListener(header.adapter).onSportsCategoryClick();
            }
        }
    }
}
