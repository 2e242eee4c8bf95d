/*
 * Callback interface for a date refresh, carrying calendars, a selection flag and a target date,
 * plus a clear callback.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners;

import java.util.ArrayList;
import java.util.Calendar;

public interface IDateRefreshListener {
    void onDateRefresh(ArrayList<Calendar> calendarList, boolean isSelected, Calendar targetCal);

    void onDateClear();
}
