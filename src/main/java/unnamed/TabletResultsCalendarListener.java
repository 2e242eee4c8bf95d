/*
 * Receives a database response and turns the loaded document into a calendar event. When the
 * response has a document table, it looks up the fragment's venue and builds the event text. The
 * title is a fixed bracketed prefix plus the discipline name, the description is the event name
 * and event unit name, and the location is the venue name. These go with the fragment's start time
 * to CalendarUtils.addEvent.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.dorbenor.internetcheckapp.integration.GoogleAPIActivity;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.tablet.sports.results.TabletResultsDetailFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.command.VenueCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;

public class TabletResultsCalendarListener implements OnDatabaseListener {
    final TabletResultsDetailFragment fragment;

    public TabletResultsCalendarListener(TabletResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        DBResponseData responseData = cmd.getResponseData();
        FragmentActivity activity;
        // A null response or a missing document table skips the event entirely.
        if ((responseData != null) && (responseData.documentTable != null)) {
            // getActivity returns null when the fragment is not attached. In that case every
            // instanceof test below is false and the manager argument is null. The host types are
            // tested in a fixed order, and the first match supplies the manager.
            activity = fragment.getActivity();
            // A venue code with no matching row yields a null table, which becomes an empty
            // location below.
            VenueTable venueTable = new VenueCmd().getVenueData(TabletResultsDetailFragment.getVenueCode(fragment));
            DocumentTable documentTable = responseData.documentTable;
            // The calendar manager comes from whichever host activity shows the fragment
            CalendarUtils.addEvent(activity instanceof MainActivity
                    ? ((MainActivity) activity).getGoogleCalendarManager()
                    : activity instanceof SubActivity ? ((SubActivity) activity).getGoogleCalendarManager()
                    : activity instanceof TabletMainActivity
                    ? ((TabletMainActivity) activity).getGoogleCalendarManager()
                    : activity instanceof GoogleAPIActivity ? ((GoogleAPIActivity) activity).getGoogleCalendarManager()
                    : null, "[Rio2016]" + documentTable.getDisciplineCurrentLanguageName(), documentTable.getEventLongCurrentLanguageName() + " " + documentTable.getEventUnitPrintCurrentLanguageName(), venueTable == null ? "" : venueTable.getVenueLongCurrentLanguageName(), TabletResultsDetailFragment.getStartDatetime(fragment));
        }
    }
}
