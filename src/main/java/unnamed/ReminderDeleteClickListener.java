/*
 * Removes the reminder for a schedule item when its delete control is tapped. The schedule comes
 * from the tapped view's tag, and the list position is fixed when the listener is built. After
 * deletion, the adapter's alert listener is told about the change.
 */
package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener that deletes a registered reminder for a schedule item.
 */
public class ReminderDeleteClickListener implements View.OnClickListener {

	final EventScheduleListAdapter adapter;

	/**
	 * Row index captured at construction and passed unchanged to deleteReminder and to the alert
	 * callback.
	 */
	final int position;

	/**
	 * Instantiates a new reminder delete click listener.
	 *
	 * @param    adapter    the adapter
	 * @param    position    the position
	 */
	public ReminderDeleteClickListener(EventScheduleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (ViewUtils.isCanClick()) {

			Object object = v.getTag();

			if (object != null && object instanceof EventScheduleElement.Schedule) {

				final EventScheduleElement.Schedule schedule = (EventScheduleElement.Schedule) object;

				// Nothing happens unless a reminder is registered for the schedule's document
				// code.
				if (AlarmReminderManager.isReminderSportsRegistered(schedule.document_code)) {

					AlarmReminderManager.deleteReminder(schedule, position, adapter, v);

					if (EventScheduleListAdapter.getAlertClickListener(adapter) != null) {
						// The parent argument is null, and the position doubles as the item id.
						EventScheduleListAdapter.getAlertClickListener(adapter).onItemClick(null, v, position, position);
					}
				}

			}
		}
	}
}
