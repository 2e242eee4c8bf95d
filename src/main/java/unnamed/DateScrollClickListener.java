package unnamed;

import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;

import java.util.Calendar;

/**
 * Date click listener that stores the selected date and forwards the click.
 */
class DateScrollClickListener implements DateScrollView.DateClickListener {

	/** The holder. */
	final DateScrollViewHolder holder;

	/**
	 * Instantiates a new date scroll click listener.
	 *
	 */
	DateScrollClickListener(DateScrollViewHolder dateScrollViewHolder) {
		this.holder = dateScrollViewHolder;
	}

	@Override
	public boolean onDateClick(Calendar calendar) {
		// The date is stored in the adapter before forwarding, so a rebind shows it. The adapter's
		// date listener must be non-null; its result is returned as is.
		EventScheduleListAdapter.assignSelectedDate(holder.adapter, calendar);
		return EventScheduleListAdapter.getDateClickListener(holder.adapter).onDateClick(calendar);
	}
}
