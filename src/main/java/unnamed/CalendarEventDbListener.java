/*
 * Turns the document record looked up for a tapped schedule item into a calendar event.
 * AddToCalendarClickListener issues the document query and passes itself and the schedule here. On
 * response, this class reads the venue directly, takes the calendar manager from whichever
 * activity hosts the adapter, and hands the title, description, location and start time to
 * CalendarUtils.addEvent.
 */
package unnamed;

import com.dorbenor.internetcheckapp.integration.GoogleAPIActivity;
import com.dorbenor.internetcheckapp.integration.SubActivity;
import com.dorbenor.internetcheckapp.integration.calendars.GoogleCalendarManager;
import com.dorbenor.internetcheckapp.integration.utils.CalendarUtils;
import com.dorbenor.internetcheckapp.result.common.MainActivity;
import com.dorbenor.internetcheckapp.result.common.TabletMainActivity;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.database.command.BaseCmd;
import com.lanleno.simba.android.framework.module.database.command.VenueCmd;
import com.lanleno.simba.android.framework.module.database.data.DBResponseData;
import com.lanleno.simba.android.framework.module.database.listeners.OnDatabaseListener;
import com.lanleno.simba.android.framework.module.database.tb.DocumentTable;
import com.lanleno.simba.android.framework.module.database.tb.VenueTable;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;

class CalendarEventDbListener implements OnDatabaseListener {
	final AddToCalendarClickListener clickListener;
	final EventScheduleElement.Schedule schedule;


	CalendarEventDbListener(AddToCalendarClickListener addToCalendarClickListener, EventScheduleElement.Schedule schedule) {
		this.clickListener = addToCalendarClickListener;
		this.schedule = schedule;
	}

	@Override
	public void onDBResponse(BaseCmd cmd) {

		DBResponseData responseData = cmd.getResponseData();
		// A missing response or missing document ends the handler silently, so no event is added.
		if (responseData == null || responseData.documentTable == null) {
			return;
		}

		DocumentTable documentTable = responseData.documentTable;

		VenueCmd venueCmd = new VenueCmd();

		// The venue lookup is a direct call rather than a listener callback; a null result becomes
		// an empty location string below.
		VenueTable venueTable = venueCmd.getVenueData(schedule.venue_code);

		// Stays null when the adapter's context is none of the four activity types checked below,
		// and is then passed to addEvent as null.
		GoogleCalendarManager googleCalendarManager = null;

		if (clickListener.adapter.mContext instanceof MainActivity) {
			googleCalendarManager = ((MainActivity) clickListener.adapter.mContext).getGoogleCalendarManager();
		} else if (clickListener.adapter.mContext instanceof SubActivity) {
			googleCalendarManager = ((SubActivity) clickListener.adapter.mContext).getGoogleCalendarManager();
		} else if (clickListener.adapter.mContext instanceof TabletMainActivity) {
			googleCalendarManager = ((TabletMainActivity) clickListener.adapter.mContext).getGoogleCalendarManager();
		} else if (clickListener.adapter.mContext instanceof GoogleAPIActivity) {
			googleCalendarManager = ((GoogleAPIActivity) clickListener.adapter.mContext).getGoogleCalendarManager();
		}

		// The title is a fixed prefix followed by the discipline name. The description is the long
		// event name and the event unit name joined by one space, for example "Final" + " " +
		// "Match" gives "Final Match".
		CalendarUtils.addEvent(googleCalendarManager, "[Rio2016]" + documentTable.getDisciplineCurrentLanguageName(),
				documentTable.getEventLongCurrentLanguageName() + " " + documentTable.getEventUnitPrintCurrentLanguageName(),
				venueTable == null ? "" : venueTable.getVenueLongCurrentLanguageName(), schedule.start_datetime);

	}
}
