/*
 * Toggles a sport's reminder from a results detail row. Each accepted click builds a schedule from
 * the sport code, its discipline code, the event name and the date. It then asks
 * AlarmReminderManager whether a reminder for that sport code is already registered, and deletes
 * the reminder if so or sets one if not. The alert icon's background is switched before the
 * manager call, and a short toast reports which way it went.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorbenor.internetcheckapp.integration.RioBaseApplication;
import com.dorbenor.internetcheckapp.integration.alarm.AlarmReminderManager;
import com.dorbenor.internetcheckapp.integration.utils.SportsUtil;
import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.common.sports.results.adapter.ResultsDetailInfoViewHolder;
import com.lanleno.simba.android.framework.module.network.protocol.element.EventScheduleElement;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

public class AlarmToggleClickListener implements View.OnClickListener {
    public AlarmToggleClickListener(ResultsDetailInfoViewHolder viewHolder, String sportsCode, String eventName,
                                    String eventDate) {
        super();
        this.viewHolder = viewHolder;
        this.sportsCode = sportsCode;
        this.eventName = eventName;
        this.eventDate = eventDate;
    }

    final ResultsDetailInfoViewHolder viewHolder;
    final String sportsCode;
    final String eventName;
    final String eventDate;

    @Override
    public void onClick(View v) {
        // When ViewUtils.isCanClick returns false the whole handler is skipped, so a rapid repeat
        // tap changes neither the icon nor the reminder.
        if (ViewUtils.isCanClick()) {
            String disciplineCode = SportsUtil.getDisciplineCode(sportsCode);
            EventScheduleElement.Schedule schedule = AlarmReminderManager.makeSchedule(sportsCode, disciplineCode,
                    eventName, eventDate);
            // Registration is checked by sport code alone, not by the schedule just built, so the
            // branch depends on the sport rather than on this particular event.
            if (AlarmReminderManager.isReminderSportsRegistered(sportsCode)) {
                // The icon is switched before deleteReminder runs, and the same image view is also
                // handed to the manager along with the holder.
                ResultsDetailInfoViewHolder.getAlertImage(viewHolder).setBackgroundResource(R.drawable.rio_ic_list_alert_off);
                AlarmReminderManager.deleteReminder(schedule, 0,
                        viewHolder, ResultsDetailInfoViewHolder.getAlertImage(viewHolder));
                Toast.makeText(RioBaseApplication.getContext(), R.string.favorite_alert_removed_msg, Toast.LENGTH_SHORT).show();
            } else {
                ResultsDetailInfoViewHolder.getAlertImage(viewHolder).setBackgroundResource(R.drawable.rio_ic_list_alert_on);
                AlarmReminderManager.setAlarmReminderSports(RioBaseApplication.getContext(), schedule, 0,
                        viewHolder, ResultsDetailInfoViewHolder.getAlertImage(viewHolder));
                Toast.makeText(RioBaseApplication.getContext(), R.string.favorite_alert_add_msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
