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

    /**
     * Adds this result's unit to the calendar once the document row is read. Nothing happens if
     * the response or its document table is null.
     */
    @Override
    public void onDBResponse(BaseCmd basecmd) {
        DBResponseData dbresponsedata = basecmd.getResponseData();
        if (dbresponsedata != null && dbresponsedata.documentTable != null) {
            // If the activity is none of the four types checked below, a null calendar manager is
            // passed on.
            FragmentActivity fragmentactivity = fragment.getActivity();
            VenueCmd venuecmd = new VenueCmd();
            // The venue is read directly here and returned, not through a listener.
            VenueTable venuetable = venuecmd.getVenueData(ResultsDetailFragment.getVenueCode(fragment));
            DocumentTable documenttable = dbresponsedata.documentTable;
            // The title is a fixed bracketed prefix plus the discipline name. The description
            // joins event name and unit name with one space.
            String s = (new StringBuilder()).append("[Rio2016]").append(documenttable.getDisciplineCurrentLanguageName()).toString();
            String s1 = (new StringBuilder()).append(documenttable.getEventLongCurrentLanguageName()).append(" ").append(documenttable.getEventUnitPrintCurrentLanguageName()).toString();
            String s2 = "";
            // The location stays empty when no venue row matches the code.
            if (venuetable != null)
                s2 = venuetable.getVenueLongCurrentLanguageName();

            // The calendar manager comes from whichever host activity type the fragment is attached to
            CalendarUtils.addEvent(fragmentactivity instanceof MainActivity
                    ? ((MainActivity) fragmentactivity).getGoogleCalendarManager()
                    : fragmentactivity instanceof SubActivity ? ((SubActivity) fragmentactivity).getGoogleCalendarManager()
                    : fragmentactivity instanceof TabletMainActivity
                    ? ((TabletMainActivity) fragmentactivity).getGoogleCalendarManager()
                    : fragmentactivity instanceof GoogleAPIActivity ? ((GoogleAPIActivity) fragmentactivity).getGoogleCalendarManager()
                    : null, s, s1, s2, ResultsDetailFragment.getStartDatetime(fragment));
        }
    }

    final ResultsDetailFragment fragment;
}
