/*
 * Binds the date strip at the top of the schedule list from state held by the adapter. Each bind
 * pushes the adapter's date range, a fresh click listener, the available or target date and the
 * shadow setting into the DateScrollView. A date click then flows through DateScrollClickListener
 * back into the adapter.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.collapsingheader.viewholder.BaseItemViewHolder;
import com.dorbenor.internetcheckapp.integration.customview.DateScrollView;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.ScheduleFragment;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;

import java.util.Calendar;

/**
 * View holder for the date scroll header of the schedule list.
 */
public class DateScrollViewHolder extends BaseItemViewHolder {

	final EventScheduleListAdapter adapter;

	DateScrollView dateScrollView;

	/**
	 * Instantiates a new date scroll view holder.
	 *
	 * @param    adapter    the adapter
	 * @param    itemView    the item view
	 */
	public DateScrollViewHolder(EventScheduleListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		dateScrollView = (DateScrollView) itemView;
	}

	@Override
	public void setBindViewHolder(Object data, int position, Object... extras) {
		// Binding happens only when the range holds at least two dates; with a null range or a
		// single date the view keeps whatever it showed before.
		if (EventScheduleListAdapter.getDateRangeOf(adapter) != null && EventScheduleListAdapter.getDateRangeOf(adapter).length > 1) {
			dateScrollView.setDateRange(EventScheduleListAdapter.getDateRangeOf(adapter));
			dateScrollView.setDateClickListener(new DateScrollClickListener(this));
			// With no available-date list and the flag off, only the day of month of the selected
			// date is targeted, so a selected date on the 14th calls setTargetDate(14). Otherwise
			// the available dates and the flag are passed, together with the selected date only
			// when one exists.
			if (EventScheduleListAdapter.getAvailableDates(adapter) == null && !EventScheduleListAdapter.isDateListFlag(adapter)) {
				if (EventScheduleListAdapter.getSelectedDate(adapter) != null) {
					dateScrollView.setTargetDate(EventScheduleListAdapter.getSelectedDate(adapter).get(Calendar.DAY_OF_MONTH));
				}
			} else {
				if (EventScheduleListAdapter.getSelectedDate(adapter) != null) {
					dateScrollView.setAvailableDate(EventScheduleListAdapter.getAvailableDates(adapter), EventScheduleListAdapter.isDateListFlag(adapter), EventScheduleListAdapter.getSelectedDate(adapter));
				} else {
					dateScrollView.setAvailableDate(EventScheduleListAdapter.getAvailableDates(adapter), EventScheduleListAdapter.isDateListFlag(adapter));
				}
			}

			// The shadow is shown only on the Main screen type and hidden on every other type.
			if (ScheduleFragment.ScreenType.Main.equals(EventScheduleListAdapter.getScreenType(adapter))) {
				dateScrollView.showShadow();
			} else {
				dateScrollView.hideShadow();
			}
		}
	}
}
