/*
 * Callback interface with one method for each schedule tab: all sports, favourite sports and
 * categories.
 */
package com.dorbenor.internetcheckapp.result.ui.phone.schedule.listeners;

public interface ScheduleTabClickListener {

	void onAllSportsClick();

	void onFavoriteSportsClick();

	void onSportsCategoryClick();
}
