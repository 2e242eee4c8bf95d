/*
 * Builds a scrolling column of month calendars, one for each month from the configured torch start
 * date through the end date, and keeps them in a list. Each calendar reports taps back to this
 * fragment. The fragment pushes the tapped date to every calendar, then forwards it to the
 * listener set through setICalendarListener.
 */
package com.dorbenor.internetcheckapp.torchrelay.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorbenor.internetcheckapp.integration.BaseFragment;
import com.dorbenor.internetcheckapp.integration.constants.ConfigConstants;
import com.dorbenor.internetcheckapp.integration.customview.CustomTextView;
import com.dorbenor.internetcheckapp.integration.utils.TimeUtility;
import com.dorbenor.internetcheckapp.torchrelay.common.customview.CalendarView;
import com.dorbenor.internetcheckapp.torchrelay.ui.search.listener.ICalendarListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Date filter of the torch searches: one month calendar for each month of the relay
 * (cal.torchStartDate to cal.torchEndDate). A picked day is selected in every month and handed to
 * the listener.
 */
public class TorchCalendarFragment extends BaseFragment implements CalendarView.ICalendarListener {
    private ICalendarListener calendarListener;
    /**
     * Filled in onCreateView and cleared there first, so recreating the view does not keep
     * calendars from an old layout.
     */
    private ArrayList<CalendarView> calendars = new ArrayList<>();

    public void setICalendarListener(ICalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout months = new LinearLayout(inflater.getContext());
        months.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(months);

        calendars.clear();
        // Either date may come back null; then no months are built and the view is an empty
        // scroll.
        Calendar month = TimeUtility.getCalenderByServer(ConfigConstants.CAL_TORCH_START_DATE);
        Calendar end = TimeUtility.getCalenderByServer(ConfigConstants.CAL_TORCH_END_DATE);
        if (month != null && end != null) {
            // Compares months as year*12+month so the loop can cross a year end, and the day of
            // month is ignored. For example, a start in November (MONTH 10) and an end in February
            // (MONTH 1) of the next year give 12Y+10 up to 12Y+13, so four calendars.
            while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH)) {
                CalendarView calendarView = new CalendarView(inflater.getContext());
                calendarView.setDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
                calendarView.setCalendarListener(this);
                months.addView(calendarView);
                calendars.add(calendarView);
                // Advancing mutates month, the loop variable; without this step the loop never
                // ends.
                month.add(Calendar.MONTH, 1);
            }
        }
        return scrollView;
    }

    @Override
    public void onDateClick(CalendarView calendarView, CustomTextView dayView, Calendar calendar, boolean changedMonth) {
        for (CalendarView other : calendars) {
            other.setSelectedDate(calendar);
        }
        // The listener may be unset; then the date is only marked in the calendars.
        if (calendarListener != null) {
            calendarListener.onClickDate(calendar);
        }
    }
}
