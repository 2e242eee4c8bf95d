package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.database.command.DocumentCmd;
import com.lanleno.simba.android.framework.module.database.data.CmdConst;
import com.lanleno.simba.android.framework.module.database.data.DBRequestData;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener that looks up the schedule's document and adds it to the calendar.
 */
public class AddToCalendarClickListener implements View.OnClickListener {

	/** The adapter. */
	final EventScheduleListAdapter adapter;

	/**
	 * Instantiates a new adds the to calendar click listener.
	 *
	 * @param    adapter    the adapter
	 */
	public AddToCalendarClickListener(EventScheduleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isCanClick()) {
			// Only a Schedule tag is handled.
			Object object = v.getTag();
			if (object != null && object instanceof EventScheduleElement.Schedule) {
				final EventScheduleElement.Schedule schedule = (EventScheduleElement.Schedule) object;

				// The event names live in the schedule's document, so it is fetched by
				// document_code first. CalendarEventDbListener adds the event once the result
				// arrives.
				DocumentCmd documentCmd = new DocumentCmd();
				DBRequestData requestData = new DBRequestData();
				requestData.cmdId = CmdConst.DOCUMENT_DATA.GET_FROM_DOCCODE_DOCUMENT.ordinal();
				requestData.documentCode = schedule.document_code;
				documentCmd.requestCmd(requestData, new CalendarEventDbListener(this, schedule));
			}
		}
	}
}
