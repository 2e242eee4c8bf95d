/*
 * Toggles the reminder for a schedule item on each tap: a registered reminder is deleted,
 * otherwise a new one is set, and a short toast reports which happened. The schedule is read from
 * the tapped view's tag, and the row position is fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.schedule.adapter.EventScheduleListAdapter;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

/**
 * Click listener that adds or removes a reminder for a schedule item.
 */
public class ReminderToggleClickListener implements View.OnClickListener {

	/** The adapter. */
	final EventScheduleListAdapter adapter;

	/** The position. */
	final int position;

	/**
	 * Instantiates a new reminder toggle click listener.
	 *
	 * @param    adapter    the adapter
	 * @param    position    the position
	 */
	public ReminderToggleClickListener(EventScheduleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Clicks rejected by ViewUtils.isCanClick are ignored entirely, so no toast appears
		// either.
		if (ViewUtils.isCanClick()) {

			Object object = v.getTag();

			// Views whose tag is not a Schedule are ignored.
			if (object != null && object instanceof EventScheduleElement.Schedule) {

				final EventScheduleElement.Schedule schedule = (EventScheduleElement.Schedule) object;

				if (AlarmReminderManager.isReminderSportsRegistered(schedule.document_code)) {

					AlarmReminderManager.deleteReminder(schedule, position, adapter, v);

					if (EventScheduleListAdapter.getAlertClickListener(adapter) != null) {
						// Only the removal path informs the alert listener, passing a null parent
						// and using the position as both position and id; adding a reminder does
						// not call it here.
						EventScheduleListAdapter.getAlertClickListener(adapter).onItemClick(null, v, position, position);
					}

					// Toasts use the context from RioBaseApplication rather than the adapter's
					// context.
					Toast.makeText(RioBaseApplication.getContext(), R.string.favorite_alert_removed_msg, Toast.LENGTH_SHORT).show();

				} else {
					// Adding a reminder needs the adapter's context, unlike the removal path.
					AlarmReminderManager.setAlarmReminderSports(adapter.mContext, schedule, position, adapter, v);

					Toast.makeText(RioBaseApplication.getContext(), R.string.favorite_alert_add_msg, Toast.LENGTH_SHORT).show();
				}


			}
		}
	}
}
