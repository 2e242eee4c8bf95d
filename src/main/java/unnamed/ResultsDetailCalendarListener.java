/*
 * Turns a loaded document into a calendar entry. Once the database response carries a document
 * table, it looks up the fragment's venue and builds a title, description and location from the
 * current-language names. These go to CalendarUtils.addEvent together with the fragment's start
 * time. The calendar manager comes from the host activity, checked against four activity types in
 * order; if none matches, null is passed as the manager.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.dorbenor.internetcheckapp.integration.GoogleAPIActivity;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.sports.results.ResultsDetailFragment;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.command.VenueCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;

public class ResultsDetailCalendarListener implements OnDatabaseListener {
    public ResultsDetailCalendarListener(ResultsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDBResponse(BaseCmd cmd) {
        DBResponseData responseData = cmd.getResponseData();
        // If there is no response data or no document table, no event is added.
        if (responseData != null && responseData.documentTable != null) {
            // If the fragment has no activity, this is null and every instanceof check below
            // fails, so a null manager is passed.
            FragmentActivity activity = fragment.getActivity();
            VenueCmd venueCmd = new VenueCmd();
            // The venue comes from a direct call on a new VenueCmd. A null result leaves the
            // location as an empty string.
            VenueTable venue = venueCmd.getVenueData(ResultsDetailFragment.getVenueCode(fragment));
            DocumentTable document = responseData.documentTable;
            // Example: a discipline name "Swimming" gives the title "[Rio2016]Swimming", with no
            // space after the bracket. The description joins the event's long name and the unit
            // name with a single space.
            String title = (new StringBuilder()).append("[Rio2016]").append(document.getDisciplineCurrentLanguageName()).toString();
            String description = (new StringBuilder()).append(document.getEventLongCurrentLanguageName()).append(" ").append(document.getEventUnitPrintCurrentLanguageName()).toString();
            String location = "";
            if (venue != null)
                location = venue.getVenueLongCurrentLanguageName();

            // The calendar manager comes from whichever host activity type the fragment is attached to
            CalendarUtils.addEvent(activity instanceof MainActivity
                    ? ((MainActivity) activity).getGoogleCalendarManager()
                    : activity instanceof SubActivity ? ((SubActivity) activity).getGoogleCalendarManager()
                    : activity instanceof TabletMainActivity
                    ? ((TabletMainActivity) activity).getGoogleCalendarManager()
                    : activity instanceof GoogleAPIActivity ? ((GoogleAPIActivity) activity).getGoogleCalendarManager()
                    : null, title, description, location, ResultsDetailFragment.getStartDatetime(fragment));
        }
    }

    final ResultsDetailFragment fragment;
}
