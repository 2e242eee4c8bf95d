/*
 * Shows how many events the discipline has. It writes the size of the event list returned by the
 * SportsCmd query from bindData into the holder's eventsCount view.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;

import java.util.ArrayList;

/**
 * Event count listener
 */
class EventCountListener implements OnDatabaseListener {

    private final SportsDetailInfoViewHolder viewHolder;

    EventCountListener(SportsDetailInfoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDBResponse(BaseCmd baseCmd) {
        // A missing command, missing response data or missing list each show "0". A list of 8
        // events shows "8".
        if (baseCmd != null && baseCmd.getResponseData() != null) {
            ArrayList<EventTable> eventList = baseCmd.getResponseData().eventTableList;
            if (eventList != null) {
                viewHolder.eventsCount.setText(String.valueOf(eventList.size()));
            } else {
                viewHolder.eventsCount.setText("0");
            }
        } else {
            viewHolder.eventsCount.setText("0");
        }
    }
}
