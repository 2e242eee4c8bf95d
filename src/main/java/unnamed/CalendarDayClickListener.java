package unnamed;

import android.view.View;

import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.torchrelay.common.customview.CalendarView;
import com.lanleno.simba.android.framework.utilities.ViewUtils;

import java.util.Calendar;

/**
 * A tap on a day cell selects its date (the cell's tag) and tells the calendar's listener. The
 * cells all lie in the shown month, so the month never changes here.
 */
public class CalendarDayClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    public CalendarDayClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isCanClick() && v.getTag() instanceof Calendar) {
            Calendar date = (Calendar) v.getTag();
            this.calendarView.setSelectedDate(date);
            if (CalendarView.getCalendarListener(this.calendarView) != null) {
                CalendarView.getCalendarListener(this.calendarView).onDateClick(this.calendarView, (CustomTextView) v, date, false);
            }
        }
    }
}
