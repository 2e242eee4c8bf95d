/*
 * Callbacks that ask for event-list or per-discipline schedule data to be reloaded.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.sports.listener;

public interface SportsEventRefreshListener {
	void onRefreshEventListData();
	void onRefreshScheduleData(String disciplineCode, boolean onGoldMedalToday);
}
