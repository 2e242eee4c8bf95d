/*
 * Writes the number of event rows returned by the SportsCmd query, issued in
 * SportsDetailInfoHolder.bindSportsInfo, into the holder's eventsCount view.
 */
package unnamed;

import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.EventTable;

import java.util.ArrayList;

class EventCountListener2 implements OnDatabaseListener {
    final SportsDetailInfoHolder holder;

    EventCountListener2(SportsDetailInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDBResponse(BaseCmd resultCmd) {
        // Null command, response data or event list all display "0"; otherwise the list size is
        // shown, for example "5" for five rows, and the return stops the fallback from overwriting
        // it.
        if (resultCmd != null && resultCmd.getResponseData() != null) {
            ArrayList<EventTable> eventTableList = resultCmd.getResponseData().eventTableList;
            if (eventTableList != null) {
                this.holder.eventsCount.setText(String.valueOf(eventTableList.size()));
                return;
            }
        }
        this.holder.eventsCount.setText("0");
    }
}
