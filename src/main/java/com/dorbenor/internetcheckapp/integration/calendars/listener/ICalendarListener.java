/*
 * Receives the list of event lines read from the calendar.
 */
package com.dorbenor.internetcheckapp.integration.calendars.listener;

import java.util.List;

public interface ICalendarListener {
	public void onResult(List<String> dataList);
}
